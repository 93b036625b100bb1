/*
 * Logs in with a social account on a background thread for LoginActivity and handles the reply.
 * The constructor stores the email, token, user id, name, password and email flag, and creates the
 * AuthService. requestLogin encrypts an auth key made from AuthKeyProvider's key, the user id and
 * the password, wraps it with the token and flag, and sends a SocialLoginRequest. onLoginResult
 * hides the progress dialog and branches on the HTTP status and result code. Several of its
 * branches pass the same six values back to the activity to start another flow.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.session.AuthKeyProvider;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.AuthService;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.request.SocialLoginRequest;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SocialLoginTask extends AsyncTask<Void, Void, HttpResponse> {
    final LoginActivity activity;

	AuthService client;
	private SocialLoginRequest loginRequest;
	private String email, name, token, userId, password, socialEmailFlag;

	public SocialLoginTask(LoginActivity activity, String email, String token, String userId, String name, String password, String socialEmailFlag) {
    	this.activity = activity;

		this.email = email;
		this.token = token;
		this.userId = userId;
		this.name = name;
		this.password = password;
		this.socialEmailFlag = socialEmailFlag;

		this.client = new AuthService(this.activity.deviceInfo, this.activity.context);
	}

    /**
     * Only clears the AuthService session. It is called on result 1307, before the activity's
     * requestLogin is invoked again.
     */
    public void reconnect() {
    	this.client.clearSession();
    }

    @Override
    protected void onPreExecute() {
        if(this.activity.progressDialog != null) {
        	this.activity.progressDialog.show();
        }
    }
    
	@Override
	protected HttpResponse doInBackground(Void... params) {
		return requestLogin();
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		onLoginResult(response);
	}
	
	protected HttpResponse requestLogin() {
		HttpResponse response = null;
        // RSA 키 버전과 패스워드를 얻는다.
        try {
            // For example, key K, user id 7 and password p give K;7;p. Unlike in RegistTask, the
            // third part is the password, not the name.
            String analyticsId = AuthKeyProvider.getKey() + ";" + this.userId + ";" + this.password;

            Map<String, String> authPasswordMap = client.encryptPassword(analyticsId);
            String analyticsPassword = authPasswordMap.get("RSA_PASSWORD");
            String keyVersion = authPasswordMap.get("KEY_VERSION");
            
            // 오어스 로그인 요청 
            String isSocialEmailAddExist = "token:" + this.token + "|^|social_email_id_flag:" + this.socialEmailFlag + "|^|authkey:" +  analyticsPassword;
            
            // The login key uses the same layout as in RegistTask: name:value pairs for token,
            // social_email_id_flag and authkey, joined with |^|.
            this.loginRequest = new SocialLoginRequest(this.activity.deviceInfo, this.activity.context, this.email, keyVersion, isSocialEmailAddExist);
            
            HttpClient httpClient = new HttpClient();
            response = httpClient.execute(this.loginRequest);
            
        } catch (Exception exception) {
            // The exception is only logged, so response stays null and onLoginResult shows the
            // generic error.
            LogUtil.infoWithCause("LoginWithSocialTask", exception.getMessage(), exception);
        }
        
        return response;
	}

	protected void onLoginResult(HttpResponse response) {
		if(this.activity.progressDialog != null) {
        	this.activity.progressDialog.hide();
        }
		if(response != null) {
			if (HttpURLConnection.HTTP_OK == response.getStatusCode()) {
	            // 로그인 성공
	            String backendOauthKey = response.getBody();
	            
	            if (backendOauthKey.indexOf("oauth_token") != -1) {
	                // Only F counts as failure. Any other status, including null, saves this.email
	                // as the social auth type and the id and token as JSON, then calls trackLogin.
	                String isFirstLogin = this.loginRequest.parseRegistrationStatus(backendOauthKey);
	                if(!"F".equals(isFirstLogin)) {
	                    AccountPreferences pref = AccountPreferences.getInstance();
	                    pref.saveSocialAuthType(this.activity.context, this.email);

	                    try {
	                    	JSONObject json = new JSONObject();
	                        json.put("id", this.userId);
	                        json.put("accesstoken", this.token);
	                        pref.saveFacebookInfo(this.activity.context, json.toString());
	                    } catch(Exception exception) {
	                    	// A failure while saving the JSON is only logged, and trackLogin still
	                    	// runs.
	                    	LogUtil.infoWithCause("Relaypix", "LoginActivity, LoginWithSocialTask(), ", exception);
	            		}

	                    this.activity.trackLogin();
	                } else {
	                	Toast.makeText(this.activity.context, R.string.login_error_message, Toast.LENGTH_SHORT).show();
	                }
	            } else {
	                // 로그인 실패 or 다른 파라미터 반환 (만료 등)
	            	HashMap<String, String> resultParams = this.activity.xmlParser.parse(backendOauthKey);
	                String error = resultParams.get("result");
	                
	                // Result 1419 passes all six values to startExternalLogin. Result 1405 shows
	                // an error with the email, password and client_msg. Result 1307 clears the
	                // session and calls requestLogin again with the same values. Any other code
	                // shows client_msg.
	                if("1419".equals(error)) {
                    	this.activity.startExternalLogin(this.email, this.token, this.userId, this.name, this.password, this.socialEmailFlag);
	                } else if("1405".equals(error)) {
	                	this.activity.showError(this.email, this.password, resultParams.get("client_msg"));
	                } else if("1307".equals(error)) {
	                	reconnect();
	                	this.activity.requestLogin(this.email, this.token, this.userId, this.name, this.password, this.socialEmailFlag);
	                } else {
	                	Toast.makeText(this.activity.context, resultParams.get("client_msg"), Toast.LENGTH_LONG).show();
	                }
	            }
	        } else {
	        	// For a status other than 200, the resolver's array holds the message first and a
	        	// flag second. A flag of Y logs the user out, opens LoginActivity through
	        	// startActivityClearTop and then calls closeWithResult(true).
	        	String contents = response.getBody();
	            String[] errorMsg = AuthErrorResolver.getErrorMessage(this.activity.context, contents);
	            Toast.makeText(this.activity.context, errorMsg[0], Toast.LENGTH_LONG).show();
	            
	            if ("Y".equals(errorMsg[1])) {
	                AccountPreferences.getInstance().logout(this.activity.context);
	                AuthErrorResolver.startActivityClearTop(this.activity.context, LoginActivity.class);
	                this.activity.closeWithResult(true);
	            }
	        }
		} else {
			// A null response, as produced when requestLogin catches an exception, gets the
			// generic error toast.
			Toast.makeText(this.activity.context, R.string.login_error_message, Toast.LENGTH_SHORT).show();
		}
	}
}
