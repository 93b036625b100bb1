/*
 * Finishes an account login request started by the base task, showing the login activity's
 * progress dialog while it runs and interpreting the HTTP response on the main thread. A 200
 * response succeeds only when its body carries an oauth_token; otherwise the body is parsed as XML
 * for a result code. Other statuses become a message through AuthErrorResolver, which can also
 * force a logout.
 */
package com.drabenia.relaypix.login;

import android.content.Context;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

class OAuthLoginTask extends AccountLoginTask {
	final LoginActivity activity;
	
	OAuthLoginTask(LoginActivity activity, Context context, DeviceInfo device, HashMap<String, String> user) {
		super(context, device, user);
		this.activity = activity;
	}
	
	@Override
    protected void onPreExecute() {
        if(this.activity.progressDialog != null) {
        	this.activity.progressDialog.show();
        }
    }
    
	@Override
	protected void onPostExecute(HttpResponse response) {
		handleResponse(response);
	}
	
	protected void handleResponse(HttpResponse response) {
		if(this.activity.progressDialog != null) {
			this.activity.progressDialog.hide();
        }
		if (HttpURLConnection.HTTP_OK == response.getStatusCode()) {
            // 로그인 성공
            String backendOauthKey = response.getBody();
            
            // Within a token response, a registration status of F only shows an error toast; any
            // other status saves the password flag and records the login.
            if (backendOauthKey.indexOf("oauth_token") != -1) {
                String isFirstLogin = request.parseRegistrationStatus(backendOauthKey);
                if(!"F".equals(isFirstLogin)) {
                    AccountPreferences.getInstance().savePasswordFlag(this.activity.context, true);
                    this.activity.trackLogin();
                } else {
                	Toast.makeText(this.activity.context, R.string.login_error_message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // 로그인 실패 or 다른 파라미터 반환 (만료 등)
            	HashMap<String, String> resultParams = this.activity.xmlParser.parse(backendOauthKey);
                String error = resultParams.get("result");
                
                // Result code 1307 cancels the activity's current login task and starts a fresh
                // attempt; other codes show the server's client_msg text.
                if("1307".equals(error)) {
                	this.activity.loginTask.cancel();
                	this.activity.attemptLogin();
                } else {
                	Toast.makeText(this.activity.context, resultParams.get("client_msg"), Toast.LENGTH_LONG).show();
                }
            }
        } else {
        	String contents = response.getBody();
            String[] errorMsg = AuthErrorResolver.getErrorMessage(this.activity.context, contents);
            Toast.makeText(this.activity.context, errorMsg[0], Toast.LENGTH_LONG).show();
            
            // The resolver returns a message and a flag; Y closes this screen with a result,
            // clears the stored login and reopens LoginActivity through startActivityClearTop.
            if ("Y".equals(errorMsg[1])) {
                this.activity.closeWithResult(true);
                AccountPreferences.getInstance().logout(this.activity.context);
                AuthErrorResolver.startActivityClearTop(this.activity.context, LoginActivity.class);
            }
        }
	}
}
