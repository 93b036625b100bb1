/*
 * Fetches the signed-in user's details in the background and applies them to the account screen.
 * onPreExecute shows the activity's loading dialog, doInBackground sends a UserInfoRequest built
 * from the activity's authManager and context, and onPostExecute passes the response to
 * handleResponse, which hides the dialog and branches on the HTTP status and the body's result
 * code.
 */
package com.drabenia.relaypix.setting;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.UserInfoRequest;

import java.util.HashMap;

class AccountInfoTask extends AsyncTask<String, Void, HttpResponse> {
	final SettingAccountActivity activity;
	UserInfoRequest request;
	
	AccountInfoTask(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		activity.loadingDialog.show();
	}

	@Override
	protected HttpResponse doInBackground(String... uris) {
		return sendRequest(uris);
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		handleResponse(result);
	}

	protected HttpResponse sendRequest(String... uris) {
		request = new UserInfoRequest(activity.authManager, activity.context);
		HttpClient client = new HttpClient();
		return client.execute(request);
	}

	protected void handleResponse(HttpResponse response) {
		activity.loadingDialog.hide();
		
		// On HTTP 200 the body's result field decides: "000" hands the parsed map to updateEmail,
		// and any other value shows the server's client_msg as a toast.
		if (HttpStatus.HTTP_OK == response.getStatusCode()) {
			HashMap<String, String> map = activity.oauthSession.parse(response.getBody());
			if ("000".equals(map.get("result"))) {
				activity.updateEmail(map);
			} else {
				Toast.makeText(activity.context, map.get("client_msg"), Toast.LENGTH_SHORT).show();
			}
		} else {
			// On any other status, element 0 is the message to show, and "Y" in element 1 ends the
			// session: saved login is cleared and the login screen starts with clear-top.
			String[] errorInfo = AuthErrorResolver.getErrorMessage(activity.context, response.getBody());
			Toast.makeText(activity.context, errorInfo[0], Toast.LENGTH_SHORT).show();
			if ("Y".equals(errorInfo[1])) {
				AccountPreferences.getInstance().logout(activity.context);
				AuthErrorResolver.startActivityClearTop(activity.context, LoginActivity.class);
			}
		}
	}
}
