/*
 * Sends one API call and turns its outcome into an ApiResult, then decides how the UI should react
 * to that result. sendRequest reads the call name from the "ref" entry, picks the host path and
 * request mode from it, and maps the HTTP status and body to a numeric response code. checkResult
 * returns true only for CODE_OK; otherwise it shows a toast or dialog unless told to warn only.
 * The two static dialog fields are shared with RetryClickListener and LogoutClickListener, which
 * dismiss them, and they stop a second maintenance or logout dialog from stacking on one already
 * showing.
 */
package com.drabenia.relaypix.common.api;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.http.HttpResult;
import com.drabenia.relaypix.common.http.OpenApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    private static final String TAG = ApiClient.class.getSimpleName();

    /**
     * Names the params entry that sendRequest reads as the call name it routes on.
     */
    public static final String KEY_REF = "ref";
    public static final String KEY_DATA = "data";

    public static final String KEY_STATISTICS = "statistics";
    public static final String KEY_STATISTICS_DOING = "statistics_doing";
    public static final String KEY_STATISTICS_PUSHA = "statistics_pusha";
    public static final String KEY_STATISTICS_PUSHOPT = "statistics_pushopt";

    /**
     * Inside the checkResult overloads, a parameter with the same name shadows this field, so they
     * use the listener the caller passes in.
     */
    public static RetryListener retryListener = null;

    /**
     * Static so that any later checkResult call can see whether a maintenance dialog is still
     * showing and skip opening another; RetryClickListener dismisses it.
     */
    static MessageDialog maintenanceDialog = null;
    /**
     * Static for the same reason as the maintenance dialog; LogoutClickListener dismisses it
     * before opening the login screen.
     */
    static MessageDialog logoutDialog = null;

    /**
     * When App.useReleaseKey is set the SSL production host is used, otherwise the development
     * host; the mashup header path is appended to it.
     */
    public static String getMashupUrl(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(App.useReleaseKey ? R.string.OPEN_HOST_DOMAIN_SSL : R.string.OPEN_HOST_DOMAIN_SSL_DEV));
        sb.append(context.getString(R.string.MASHUP_URL_HEADER));

        return sb.toString();
    }

    public static String getCuckooUrl(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(App.useReleaseKey ? R.string.OPEN_HOST_DOMAIN_SSL : R.string.OPEN_HOST_DOMAIN_SSL_DEV));
        sb.append(context.getString(R.string.OPENAPI_CUCKOO));

        return sb.toString();
    }

    /**
     * Unlike the two fixed URLs, the path comes from the caller, so sendRequest passes the call
     * name itself as the path for statistics download and update.
     */
    public static String buildUrl(Context context, String method) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(App.useReleaseKey ? R.string.OPEN_HOST_DOMAIN_SSL : R.string.OPEN_HOST_DOMAIN_SSL_DEV));
        sb.append(method);

        return sb.toString();
    }

    /**
     * Blocks on OpenApiClient until the reply arrives, which is why RequestTask calls it from
     * doInBackground. It returns a non-null ApiResult on every path, but leaves the method field
     * unset, so callers that want checkResult's per-call rules must set it, as RequestTask does.
     */
    public static ApiResult sendRequest(Context context, HashMap<String, String> params) {
        HashMap<String, String> pars = null;

        // A null map is replaced by an empty one, so the call name below is null and the request
        // falls through to the mashup URL with only the locale entry.
        if (params == null) {
            pars = new HashMap();
        } else {
            // The caller's map is used directly, so the locale entry added below is still in it
            // after the call.
            pars = params;
        }

        final String method = pars.get(KEY_REF);
        final String url;

        // Example: a ref equal to OPENAPI_CUCKOO_REG goes to the cuckoo URL with no locale, and a
        // ref of MASHUP_STATISTICS_UPDATE goes to the host plus that name. Any other ref,
        // including MASHUP_STATISTICS_DUMMY, goes to the mashup URL with locale set from
        // Locale.getDefault(), such as en_US.
        if (context.getString(R.string.OPENAPI_CUCKOO_REG).equals(method) || context.getString(R.string.OPENAPI_CUCKOO_UNREG).equals(method)) {
            url = getCuckooUrl(context);
        } else if (context.getString(R.string.MASHUP_STATISTICS_DOWNLOAD).equals(method) || context.getString(R.string.MASHUP_STATISTICS_UPDATE).equals(method)) {
            url = buildUrl(context, method);
        } else {
            url = getMashupUrl(context);
            pars.put("locale", Locale.getDefault().toString());
        }


        HttpResult httpResult = null;

        // The five cuckoo and statistics calls use request mode 2 and every other call uses mode
        // 1. The same five are read below as plain text rather than JSON, so this list and the one
        // in the parse step must be kept in step.
        if (context.getString(R.string.OPENAPI_CUCKOO_REG).equals(method) || context.getString(R.string.OPENAPI_CUCKOO_UNREG).equals(method) ||
                context.getString(R.string.MASHUP_STATISTICS_DUMMY).equals(method) || context.getString(R.string.MASHUP_STATISTICS_DOWNLOAD).equals(method) || context.getString(R.string.MASHUP_STATISTICS_UPDATE).equals(method)) {
            httpResult = OpenApiClient.getInstance().request(context, 2, url, pars, method);
        } else {
            httpResult = OpenApiClient.getInstance().request(context, 1, url, pars, method);
        }


        ApiResult res = null;

        // A null HttpResult is treated as a network failure.
        if (httpResult == null) {
            res = new ApiResult(ApiResult.CODE_NETWORK_ERROR);
        } else {
            if (httpResult.getStatusCode() == 200) {
                try {
                    // For these five calls the body is not parsed: the code is set to CODE_OK, the
                    // raw body becomes the message, and data stays null.
                    if (context.getString(R.string.OPENAPI_CUCKOO_REG).equals(method) || context.getString(R.string.OPENAPI_CUCKOO_UNREG).equals(method) || context.getString(R.string.MASHUP_STATISTICS_DUMMY).equals(method) || context.getString(R.string.MASHUP_STATISTICS_DOWNLOAD).equals(method) || context.getString(R.string.MASHUP_STATISTICS_UPDATE).equals(method)) {

                        final String responseMsg = httpResult.getBodyText();
                        res = new ApiResult(ApiResult.CODE_OK);
                        res.setResponseMsg(responseMsg);

                    } else {
                        String json = httpResult.getBodyText();
                        // A body that is not a JSON object throws here and is caught below as
                        // CODE_PARSE_ERROR, with the raw body kept as the message.
                        JSONObject wrapData = new JSONObject(json);

                        // Stays -1 only if "code" is missing or is not an int; -1 matches no case
                        // in checkResult, so it ends up in the default branch.
                        int responseNo = -1; // 파싱 오류
                        String responseMsg = null;

                        // The two reads are separate steps: with {"code":601} the code is kept as
                        // 601, and the missing "message" only leaves responseMsg null.
                        try {
                            responseNo = wrapData.getInt("code");
                            responseMsg = wrapData.getString("message");
                        } catch (JSONException jex) {
                            LogUtil.debug(TAG, jex);
                            responseMsg = null;
                        }

                        // The server's code becomes responseNo unchanged, so a body of
                        // {"code":200,"message":"ok"} yields CODE_OK with the whole object as
                        // data.
                        res = new ApiResult(responseNo);
                        res.setResponseMsg(responseMsg);
                        res.setData(wrapData);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, e);
                    res = new ApiResult(ApiResult.CODE_PARSE_ERROR);
                    res.setResponseMsg(httpResult.getBodyText());
                }
            } else if (httpResult.getStatusCode() == 400) {
                String responseMsg = httpResult.getBodyText();

                // Only a body containing ERROR07 or the invalid-access-token text maps to
                // CODE_UNAUTHORIZED_400, which checkResult turns into the logout dialog; any other
                // 400 body becomes CODE_UNAUTHORIZED_401.
                if (responseMsg.indexOf("ERROR07") > -1 || responseMsg.indexOf("Invalid access token") > -1) {
                    res = new ApiResult(ApiResult.CODE_UNAUTHORIZED_400);
                } else {
                    res = new ApiResult(ApiResult.CODE_UNAUTHORIZED_401);
                }
            } else if (httpResult.getStatusCode() == -8000) {
                res = new ApiResult(ApiResult.CODE_OUT_OF_MEMORY);
            } else {
                // Every other status, for example 404 or 500, is reported as
                // CODE_UNAUTHORIZED_401, which checkResult shows as "server not available".
                res = new ApiResult(ApiResult.CODE_UNAUTHORIZED_401);
            }
        }

        return res;
    }

    /**
     * Shorthand with no retry listener and warnOnly false, so any failure is shown to the user.
     */
    public static boolean checkResult(Context context, ApiResult result) {
        return checkResult(context, result, null, null);
    }

    public static boolean checkResult(final Context context, ApiResult result, RetryListener retryListener, DialogInterface.OnKeyListener onkeyLisneter) {
        return checkResult(context, result, retryListener, onkeyLisneter, false);
    }

    /**
     * Returns true only for CODE_OK. Every other code returns false after any UI step, so callers
     * can decide from the return value alone whether to read the data. With warnOnly set, nothing
     * is shown and only the return value and the log line remain.
     */
    public static boolean checkResult(final Context context, ApiResult result, RetryListener retryListener, DialogInterface.OnKeyListener onkeyLisneter, boolean warnOnly) {
        // A null result comes from RequestTask when the request had no params or threw; it is
        // reported as a network error.
        if (result == null) {
            if (!warnOnly) {
                try {
                    Toast.makeText(context, context.getString(R.string.mashup_response_network_error), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    LogUtil.infoWithCause(TAG, "checkResult()", e);
                }
            }

            return false;
        }

        LogUtil.warn(TAG, "## 응답 코드==>" + result.getResponseNo());

        switch (result.getResponseNo()) {
            case ApiResult.CODE_OK:
                return true;

            // The three maintenance codes share one dialog. It can be closed by tapping outside,
            // and its RetryClickListener dismisses it and then calls the given retry listener, if
            // there is one.
            case ApiResult.CODE_MAINTENANCE_601:
            case ApiResult.CODE_MAINTENANCE_602:
            case ApiResult.CODE_MAINTENANCE_603:
                if (!warnOnly) {
                    try {

                        // This break leaves the switch, not just the try, so a second maintenance
                        // code while the dialog is showing returns false without stacking another
                        // dialog.
                        if (maintenanceDialog != null && maintenanceDialog.isShowing()) {
                            break;
                        }

                        maintenanceDialog = new MessageDialog(context, context.getString(R.string.mashup_responses_server_maintenance), new RetryClickListener(retryListener), context.getString(R.string.close));
                        maintenanceDialog.setCanceledOnTouchOutside(true);
                        maintenanceDialog.setCancelable(true);
                        maintenanceDialog.show();

                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult(), response error, ", e);
                    }
                }
                break;

            // Code 777 shows the server's own message text as a toast instead of a fixed string.
            case ApiResult.CODE_ALERT_777:
                // When the result's method matches one of these four call names, the toast is
                // suppressed here and in the error, network and default branches, but not for
                // maintenance, logout or out-of-memory.
                if (context.getString(R.string.MASHUP_SEED_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_ASSIGN_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_S3_INFO_SEED).equals(result.getMethod())) {
                    break;
                }

                if (context.getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(result.getMethod())) {
                    break;
                }

                if (!warnOnly) {
                    try {
                        Toast.makeText(context, result.getResponseMsg(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult(), response error, ", e);
                    }
                }
                break;

            // The logout dialog cannot be closed with back or an outside touch, so the user must
            // press its button, which opens the login screen.
            case ApiResult.CODE_UNAUTHORIZED_400:
                if (!warnOnly) {
                    try {

                        if (logoutDialog != null && logoutDialog.isShowing()) {
                            break;
                        }

                        logoutDialog = new MessageDialog(context, context.getString(R.string.mashup_responses_account_logged_out), new LogoutClickListener(context), context.getString(R.string.close));
                        logoutDialog.setCanceledOnTouchOutside(false);
                        logoutDialog.setCancelable(false);
                        logoutDialog.show();

                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult(), response error, ", e);
                    }
                }
                break;

            // Server error codes, unparseable bodies and failed HTTP statuses all show the same
            // "server not available" toast.
            case ApiResult.CODE_ERROR_800:
            case ApiResult.CODE_ERROR_700:
            case ApiResult.CODE_ERROR_900:
            case ApiResult.CODE_PARSE_ERROR:
            case ApiResult.CODE_UNAUTHORIZED_401:
                if (context.getString(R.string.MASHUP_SEED_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_ASSIGN_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_S3_INFO_SEED).equals(result.getMethod())) {
                    break;
                }

                if (context.getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(result.getMethod())) {
                    break;
                }

                if (!warnOnly) {
                    try {
                        Toast.makeText(context, context.getString(R.string.mashup_responses_server_not_available), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult(), response error, ", e);
                    }
                }
                break;
            // Set by sendRequest when OpenApiClient returned no HttpResult.
            case ApiResult.CODE_NETWORK_ERROR:
                if (context.getString(R.string.MASHUP_SEED_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_ASSIGN_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_S3_INFO_SEED).equals(result.getMethod())) {
                    break;
                }

                if (context.getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(result.getMethod())) {
                    break;
                }

                if (!warnOnly) {
                    try {
                        Toast.makeText(context, context.getString(R.string.mashup_response_network_error), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult()", e);
                    }
                }
                break;
            case ApiResult.CODE_OUT_OF_MEMORY:
                if (!warnOnly) {
                    try {
                        Toast.makeText(context, context.getString(R.string.mashup_response_out_of_memory), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult()", e);
                    }
                }
                break;
            // A cancelled request shows nothing but still returns false.
            case ApiResult.CODE_CANCELLED:
                break;
            // Any other code, such as -1 from a missing "code" field or a server code not listed
            // above, is shown as "server not available".
            default:
                if (context.getString(R.string.MASHUP_SEED_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_ASSIGN_SEND).equals(result.getMethod()) ||
                        context.getString(R.string.MASHUP_S3_INFO_SEED).equals(result.getMethod())) {
                    break;
                }

                if (context.getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(result.getMethod())) {
                    break;
                }

                if (!warnOnly) {
                    try {
                        Toast.makeText(context, context.getString(R.string.mashup_responses_server_not_available), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        LogUtil.infoWithCause(TAG, "checkResult(), response error, ", e);
                    }
                }
                break;
        }

        return false;
    }

    /**
     * Removes, in place, every member whose value is null or JSONObject.NULL, and recurses into
     * nested objects and arrays; the same object is returned. Example:
     * {"a":null,"b":{"c":null,"d":1},"e":[null,{"f":null}]} becomes {"b":{"d":1},"e":[null,{}]},
     * because nulls inside arrays are kept.
     */
    public static JSONObject removeNullValues(JSONObject jsonObject) {
        try {
            Iterator keys = jsonObject.keys();
            // The keys are copied out first so that remove() does not change the key set while its
            // iterator is still in use.
            HashSet<String> keySet = new HashSet<String>();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                keySet.add(key);
            }

            for (String key : keySet) {
                if (jsonObject.isNull(key)) {
                    jsonObject.remove(key);
                } else {
                    Object object = jsonObject.get(key);
                    if (object instanceof JSONObject) {
                        removeNullValues((JSONObject) object);
                    } else if (object instanceof JSONArray) {
                        removeNullValues((JSONArray) object);
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException the object is returned as cleaned so far.
            LogUtil.error(TAG, e);
        }

        return jsonObject;
    }

    /**
     * Only walks the array: its elements are never removed, and nested objects and arrays are
     * cleaned through the two overloads.
     */
    public static JSONArray removeNullValues(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object object = jsonArray.get(i);
                if (object instanceof JSONObject) {
                    removeNullValues((JSONObject) object);
                } else if (object instanceof JSONArray) {
                    removeNullValues((JSONArray) object);
                }
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, e);
        }

        return jsonArray;
    }
}
