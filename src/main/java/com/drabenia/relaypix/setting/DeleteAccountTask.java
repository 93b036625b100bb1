/*
 * Sends the account-delete request in the background and reports the outcome on the account
 * screen. onPreExecute shows the loading dialog, doInBackground builds an AccountDeleteRequest
 * from the activity's authManager and context, and handleResponse hides the dialog and then
 * branches on the status and on the request's own parse of the body.
 */
package com.drabenia.relaypix.setting;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.AccountDeleteRequest;

class DeleteAccountTask extends AsyncTask<Void, Void, HttpResponse> {
	final SettingAccountActivity activity;
	/**
	 * Held in a field because handleResponse calls parseReturnResult on the same object that sent
	 * the call, so sendRequest must have set it first.
	 */
	AccountDeleteRequest request;
	
	DeleteAccountTask(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		handleResponse(result);
	}
	
	protected HttpResponse sendRequest(Void... params) {
		request = new AccountDeleteRequest(activity.authManager, activity.context);
		HttpClient client = new HttpClient();
		return client.execute(request);
	}

	protected void handleResponse(HttpResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.hide();
		}
		
		if (HttpStatus.HTTP_OK == response.getStatusCode()) {
			// A true parse shows the success toast and lets the activity carry out the deletion;
			// false still feeds the body to oauthSession.parse, then shows a fixed delete error
			// toast, not a server message.
			if (request.parseReturnResult(response.getBody())) {
				Toast.makeText(activity.context, activity.getString(R.string.setting_account_delete_success), Toast.LENGTH_SHORT).show();
				activity.deleteAccount();
			} else {
				activity.oauthSession.parse(response.getBody());
				
				Toast.makeText(activity.context, activity.getString(R.string.setting_account_delete_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			// Non-200: "Y" in element 1 clears saved login and restarts at the login screen.
			String[] errorInfo = AuthErrorResolver.getErrorMessage(activity.context, response.getBody());
			Toast.makeText(activity.context, errorInfo[0], Toast.LENGTH_SHORT).show();
			if ("Y".equals(errorInfo[1])) {
				AccountPreferences.getInstance().logout(activity.context);
				AuthErrorResolver.startActivityClearTop(activity.context, LoginActivity.class);
			}
		}
	}
}
