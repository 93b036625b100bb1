/*
 * Signs the user out on the server and updates the setting screen to match. The constructor caches
 * DeviceInfo for the given context; onPreExecute shows the activity's loading dialog,
 * doInBackground sends a SignOutRequest, and onPostExecute hands the response to handleResponse,
 * which hides the dialog and branches on the HTTP status and the request's parse of the body.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.SignOutRequest;

public class LogoutTask extends AsyncTask<Void, Void, HttpResponse> {

	final SettingActivity activity;
	private Context context = null;
    private DeviceInfo authManager = null;
    private SignOutRequest request = null;
	
	@Override
	protected HttpResponse doInBackground(Void... params) {
		return sendRequest(params);
	}
	
	@Override
	protected void onPostExecute(HttpResponse result) {
		handleResponse(result);
	}
	
	
	
	//생성자 
	public LogoutTask(SettingActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.authManager = DeviceInfo.getInstance(context);
	}
	
	@Override
	protected void onPreExecute() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	/**
	 * Send logout request
	 *
	 * @param params the parameters
	 *
	 * @return the HTTP response2
	 */
	protected HttpResponse sendRequest(Void... params) {
		request = new SignOutRequest(authManager, context);
		HttpClient client = new HttpClient();
		return client.execute(request);
	}

    /**
     * Handle logout response
     *
     */
	protected void handleResponse(HttpResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.hide();
		}
		
		// Runs before any status check, so the cached user info is cleared on every response, even
		// when sign-out fails and local login is kept.
		ServiceInfo.getInstance().setUserInfo(null);
		if (HttpStatus.HTTP_OK == response.getStatusCode()) {
			// Saved login is cleared only when the server confirms sign-out; the checkboxes and
			// profile view are then reset and a local logout-refresh broadcast is sent.
			if (request.parseReturnResult(response.getBody())) {
				//clear and logout //서버 로그아웃 성공시에만 정보를 삭제한다.
			AccountPreferences.getInstance().logout(context);
			Toast.makeText(context, activity.getString(R.string.logout_toast_message), Toast.LENGTH_LONG).show();
		
			// Reset checkbox button status
			activity.restoreCheckBoxes();
				//update profile
				activity.updateProfileView();
				
				Intent in = new Intent("android.intent.action_logout_refresh");
				LocalBroadcastManager.getInstance(context).sendBroadcast(in);
			} else {
        		// A 200 whose body does not parse as success is handled like an HTTP error:
        		// element 0 is shown, and "Y" in element 1 forces a full logout.
        		String[] errorInfo = AuthErrorResolver.getErrorMessage(context, response.getBody());
        		Toast.makeText(context, errorInfo[0], Toast.LENGTH_SHORT).show();
        		if ("Y".equals(errorInfo[1])) {
					// When forced, the setting screen first returns RESULT_OK with isClose set to
					// true and finishes, then login is cleared and the login screen starts with
					// clear-top.
					Intent in = new Intent();
					in.putExtra("isClose", true);
					activity.setResult(Activity.RESULT_OK, in);
					activity.finish();
        			AccountPreferences.getInstance().logout(context);
        			AuthErrorResolver.startActivityClearTop(context, LoginActivity.class);
        		}
        	}
		} else {
			// Same handling as the failed parse above, for any non-200 status.
			String[] errorInfo = AuthErrorResolver.getErrorMessage(context, response.getBody());
    		Toast.makeText(context, errorInfo[0], Toast.LENGTH_SHORT).show();
    		if ("Y".equals(errorInfo[1])) {
				Intent in = new Intent();
				in.putExtra("isClose", true);
				activity.setResult(Activity.RESULT_OK, in);
    			activity.finish();
    			AccountPreferences.getInstance().logout(context);
        		AuthErrorResolver.startActivityClearTop(context, LoginActivity.class);
        	}
		}
	}
}
