package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.AuthService;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.drabenia.relaypix.login.auth.oauth.request.SetPasswordRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The task of changing password through HTTP request.
 */
class ChangePasswordTask extends AsyncTask<Void, Void, HttpResponse> {
    /** The reference to the setting change password activity */
    final SettingChangePasswordActivity activity;

    /** The HTTP request for setting password */
    private SetPasswordRequest request = null;

    /** The encryptor to encrypt the password */
    private AuthService encryptor = null;

    /** The authentication manager */
    private DeviceInfo authManager = null;

    /** The XML parser to parse server response */
    private XmlParser parser = null;

    /** The Old password */
    private String oldPassword = null;

    /** The new password */
    private String newPassword = null;

    /**
     * The constructor of change password task.
     *
     * @param activity      the caller activity
     * @param oldPassword   the old password
     * @param newPassword   the new password
     */
    public ChangePasswordTask(SettingChangePasswordActivity activity, String oldPassword, String newPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        authManager = DeviceInfo.getInstance(activity.context);
		parser = new XmlParser();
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

    /**
     * Send setting password request.
     *
     * @param params            the parameters
     *
     * @return the HTTP response2
     */
    protected HttpResponse sendRequest(Void... params) {
		encryptor = new AuthService(authManager, activity.context);
		String encOldPassword = "";
		String encNewPassword = "";
		String passwordVersion = "";

    	// With an empty or null old password, for example when no password was set yet, an empty
    	// encrypted value is sent.
    	if (oldPassword != null && !"".equals(oldPassword)) {
			Map<String, String> encryptedOldPassword = encryptor.buildPayload(oldPassword);
			encOldPassword = encryptedOldPassword.get("RSA_PASSWORD");
			passwordVersion = encryptedOldPassword.get("KEY_VERSION");
    	}
		Map<String, String> encryptedNewPassword = encryptor.buildPayload(newPassword);
		encNewPassword = encryptedNewPassword.get("RSA_PASSWORD");
		// The key version of the new password overwrites the one from the old, and both payloads
		// come from the same encryptor session.
		passwordVersion = encryptedNewPassword.get("KEY_VERSION");
		
        request = new SetPasswordRequest(authManager, activity.context, encOldPassword, encNewPassword, passwordVersion);
        HttpClient client = new HttpClient();
        return client.execute(request);
    }

    /**
     * Handle password setting response.
     *
     * @param response the server response
     */
	protected void handleResponse(HttpResponse response) {
		if (activity.loadingDialog != null) {
    		activity.loadingDialog.hide();
    	}
	
		if (HttpStatus.HTTP_OK == response.getStatusCode()) {
			// The body is parsed as XML; "result" holds the server code.
			HashMap<String, String> map = parser.parse(response.getBody());
			String result = map.get("result");
			
			if ("000".equals(result)) {
				// On success the screen closes with "passwordChanged" only when a password is
				// recorded locally; otherwise it stays open and shows no message.
				if (AccountPreferences.getInstance().isPasswordSet(activity.context)) {
					// Return true Result (password change successfully done)
					Intent in = new Intent();
					in.putExtra("passwordChanged", true);
					activity.setResult(Activity.RESULT_OK, in);
					activity.finish();
				}
			} else if ("1307".equals(result)) {
				encryptor.clearSession();
				activity.changePassword(oldPassword, newPassword);
			} else {
				Toast.makeText(activity.context, map.get("client_msg"), Toast.LENGTH_SHORT).show();
			}
		} else {
			String[] errorInfo = AuthErrorResolver.getErrorMessage(activity.context, response.getBody());
    		Toast.makeText(activity.context, errorInfo[0], Toast.LENGTH_SHORT).show();
    		if ("Y".equals(errorInfo[1])) {
    			AccountPreferences.getInstance().logout(activity.context);
        		AuthErrorResolver.startActivityClearTop(activity.context, LoginActivity.class);
        	}
		}
	}
}
