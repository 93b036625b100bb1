/*
 * Registers a social login in the background for LoginSignUpActivity, with an optional secondary
 * password. performRequest encrypts an auth key made from AuthKeyProvider's key, the id and the
 * name, packs it with the access token and email flag into a login key, and sends a
 * SocialRegisterRequest. On the UI thread, handleResponse hides the progress dialog and on success
 * stores the auth type, the password flag and the id and token as JSON before calling
 * requestSignUp. The AuthService is created in the constructor so that cancel can clear its
 * session.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.AuthService;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.SocialRegisterRequest;
import com.drabenia.relaypix.login.auth.session.AuthKeyProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class RegistTask extends AsyncTask {

    final LoginSignUpActivity activity;
    AuthService encryptor;
    /**
     * Set on the worker thread when a secondary password is encrypted, and read in handleResponse
     * to save the password flag. AsyncTask makes the worker's writes visible to onPostExecute.
     */
    private boolean secondaryKeyUsed = false;
    private String loginType;
    private String id;
    private String email;
    private String name;
    private String accessToken;
    private String secondaryPassword;
    private String emailFlag;
    SocialRegisterRequest request;

    @Override
    protected HttpResponse doInBackground(Object[] args) {
        HttpResponse clResponse = performRequest();
        return clResponse;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((HttpResponse) result);
    }

    public RegistTask(LoginSignUpActivity activity, String loginType, String token, String id, String email, String name, String secondaryPassword, String emailFlag) {
        this.activity = activity;
        this.loginType = loginType;
        this.id = id;
        this.email = email;
        this.name = name;
        this.accessToken = token;
        this.secondaryPassword = secondaryPassword;
        this.emailFlag = emailFlag;
        encryptor = new AuthService(activity.oauthManager, activity.context);
    }

    public void cancel() {
        encryptor.clearSession();
    }

    @Override
    protected void onPreExecute() {
        if(activity.progressDialog != null) {
            activity.progressDialog.show();
        }
    }

    protected HttpResponse performRequest(Void... params) {

        try {
            // The parts are joined with semicolons. For example, key K, id 42 and name Ann give
            // K;42;Ann. This value goes through encryptPassword, not buildPayload.
            String tempPw = AuthKeyProvider.getKey() + ";" + this.id + ";" + this.name;

            Map<String, String> rsaParams = encryptor.encryptPassword(tempPw);
            String rsaPassword = rsaParams.get("RSA_PASSWORD");
            String keyVersion = rsaParams.get("KEY_VERSION");

            // The value is a set of name:value pairs joined with |^|, for example
            // token:abc|^|social_email_id_flag:Y|^|authkey:X.
            String loginKey = "token:" + this.accessToken + "|^|" + "social_email_id_flag:" + this.emailFlag + "|^|" + "authkey:" + rsaPassword;
            String secondaryRsaPassword = null;
            // A null or empty secondary password leaves secondaryRsaPassword null and keeps the
            // auth key's version. Otherwise keyVersion becomes the one from buildPayload, and that
            // version is the one sent.
            if(this.secondaryPassword != null && !"".equals(this.secondaryPassword)) {
                rsaParams = encryptor.buildPayload(this.secondaryPassword);
                secondaryRsaPassword = rsaParams.get("RSA_PASSWORD");
                keyVersion = rsaParams.get("KEY_VERSION");

                this.secondaryKeyUsed = true;
            }

            request = new SocialRegisterRequest(activity.oauthManager, activity.context, this.loginType, this.email, this.name, keyVersion, secondaryRsaPassword, loginKey);
            return new HttpClient().execute(request);
        } catch(Exception e) {
            // Any exception, including one from AuthKeyProvider or from encryption, is logged and
            // turned into a null result, which handleResponse reports with a generic toast.
            LogUtil.infoWithCause("RegistTask",e.getMessage(), e);
            return null;
        }
    }

    protected void handleResponse(HttpResponse returnMessage) {
        if(activity.progressDialog != null) {
            activity.progressDialog.hide();
        }

        if(returnMessage != null && HttpStatus.HTTP_OK == returnMessage.getStatusCode()) {

            String returnValue = returnMessage.getBody();

            if(returnValue.indexOf("oauth_token") != -1) {

                // Only F counts as failure. Any other status, including null, stores the account
                // state and calls requestSignUp.
                String status = request.parseRegistrationStatus(returnValue);

                if(!"F".equals(status)) {
                    AccountPreferences accountPreferences = AccountPreferences.getInstance();
                    // The auth type comes from the activity's regType, not from this task's
                    // loginType.
                    accountPreferences.saveSocialAuthType(activity.context, activity.regType);
                    accountPreferences.savePasswordFlag(activity.context, this.secondaryKeyUsed);
                    try {
                        JSONObject json = new JSONObject();
                        json.put("id", this.id);
                        json.put("accesstoken", this.accessToken);
                        accountPreferences.saveFacebookInfo(activity.context, json.toString());
                    } catch (Exception e) {
                        // A failure while saving the JSON is only logged, and requestSignUp still
                        // runs.
                        LogUtil.infoWithCause("Relaypix", "LoginSignUpActivity, RegistTaskFB(), ", e);
                    }
                    activity.requestSignUp();

                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.login_error_message), Toast.LENGTH_SHORT).show();
                }
            } else {
                HashMap<String, String> returnValues = activity.oauthSession.parse(returnValue);
                String result = returnValues.get("result");
                // For a body without oauth_token, result 1405 shows a notice through the activity
                // with the login type and name, 1307 clears the session and calls submitSignUp,
                // and any other code shows client_msg.
                if ("1405".equals(result)) {

                    activity.showNotice(this.loginType, this.name, returnValues.get("client_msg"));
                } else if ("1307".equals(result)) {
                    cancel();
                    activity.submitSignUp();
                } else {
                    Toast.makeText(activity.context, returnValues.get("client_msg"), Toast.LENGTH_LONG).show();
                }
            }
        } else if(returnMessage == null) {
            Toast.makeText(activity.context, activity.getString(R.string.login_error_message), Toast.LENGTH_SHORT).show();
        } else {
            // The resolver's array holds the message first and a flag second. A flag of Y logs the
            // user out and opens LoginActivity through startActivityClearTop.
            String[] errorMessage = AuthErrorResolver.getErrorMessage(activity.context, returnMessage.getBody());
            Toast.makeText(activity.context, errorMessage[0], Toast.LENGTH_LONG).show();

            if("Y".equals(errorMessage[1])) {
                AccountPreferences.getInstance().logout(activity.context);
                AuthErrorResolver.startActivityClearTop(activity.context, LoginActivity.class);
            }
        }
    }
}
