/*
 * Holds the outcome of one request: a numeric code, an optional message, the call name set by
 * RequestTask and, for JSON replies, the parsed body. Positive codes are the server's own "code"
 * values; negative ones are assigned on the client.
 */
package com.drabenia.relaypix.common.api;

import org.json.JSONObject;

public class ApiResult {
	public static final int CODE_OK = 200;
	public static final int CODE_MAINTENANCE_601 = 601;
	public static final int CODE_MAINTENANCE_602 = 602;
	public static final int CODE_MAINTENANCE_603 = 603;

	public static final int CODE_ERROR_700 = 700;
	public static final int CODE_ALERT_777 = 777;
	public static final int CODE_ERROR_800 = 800;
	public static final int CODE_ERROR_900 = 900;


	/**
	 * Client-side codes are negative so they cannot clash with positive server codes; -400 is the
	 * invalid-token case and -401 covers every other failed HTTP status.
	 */
	public static final int CODE_UNAUTHORIZED_400 = -400;
	public static final int CODE_UNAUTHORIZED_401 = -401;

	public static final int CODE_NETWORK_ERROR = -2000;
	public static final int CODE_PARSE_ERROR = -3000;
	public static final int CODE_CANCELLED = -9000;
	public static final int CODE_OUT_OF_MEMORY = -8000;

	private int responseNo;
	private String responseMsg = null;
    private String method = null;
	private JSONObject data = null;

    /**
     * Leaves responseNo at 0, which checkResult handles in its default branch.
     */
    public ApiResult() {
	}

	public ApiResult(int responseNo) {
		setResponseNo(responseNo);
	}

	public int getResponseNo() {
		return this.responseNo;
	}

	public void setResponseNo(int responseNo) {
		this.responseNo = responseNo;
	}

	public String getResponseMsg() {
		return this.responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

    public String getMethod() {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }


	public JSONObject getData() {
		return this.data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

    @Override
    public String toString() {
        return "MashUpResult [method=" + this.method + ", responseNo=" + this.responseNo + ", responseMsg=" + this.responseMsg + ", data=" + this.data + "]";
    }
}
