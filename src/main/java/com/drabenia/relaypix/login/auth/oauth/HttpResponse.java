/*
 * Holds a status code and body; status 0 with an empty body means no response was read.
 */
package com.drabenia.relaypix.login.auth.oauth;

public class HttpResponse {

	int statusCode = 0;
	String body = "";

	public void setStatusCode(int result) {
		statusCode = result;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

}
