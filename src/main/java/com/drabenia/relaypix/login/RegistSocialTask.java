/*
 * Registers a social account by email with a password in the background for LoginSignUpActivity.
 * The constructor creates the AuthService so that cancel can clear its session at any time.
 * onPreExecute shows the progress dialog, and performRequest encrypts the password and sends a
 * SocialRegisterRequest. handleResponse hides the dialog on the UI thread and branches on the
 * status and body.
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

import java.util.HashMap;
import java.util.Map;

class RegistSocialTask extends AsyncTask {

    final LoginSignUpActivity activity;
    /**
     * Created in the constructor and used by both performRequest and cancel.
     */
    AuthService encryptor;
    private String socialId;
    private String socialToken;
    private String password;
    SocialRegisterRequest request;

    @Override
    protected HttpResponse doInBackground(Object[] params) {
        return performRequest();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((HttpResponse) result);
    }

    public RegistSocialTask(LoginSignUpActivity activity, String socialId, String socialToken, String password) {
        this.activity = activity;
        this.socialId = socialId;
        this.socialToken = socialToken;
        this.password = password;
        encryptor = new AuthService(activity.oauthManager, activity.context);
    }

    /**
     * This is not AsyncTask.cancel(boolean). It only clears the AuthService session and leaves the
     * task running. handleResponse calls it on result 1307 before submitSignUp.
     */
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

        // Any failure while encrypting or sending is logged and returned as null, and
        // handleResponse reports null with a generic error toast.
        try {
            Map<String, String> rsaParams = encryptor.buildPayload(password);
            String rsaPassword = rsaParams.get("RSA_PASSWORD");
            String keyVersion = rsaParams.get("KEY_VERSION");
            // The type is fixed to email, and the final login key argument is null here, whereas
            // RegistTask passes a built key.
            request = new SocialRegisterRequest(activity.oauthManager, activity.context, "email", socialId, socialToken, keyVersion, rsaPassword, null);
            return new HttpClient().execute(request);
        } catch(Exception e) {
            LogUtil.infoWithCause("RegistSocialActivity",e.getMessage(), e);
            return null;
        }
    }

    protected void handleResponse(HttpResponse returnMessage) {
        if(activity.progressDialog != null) {
            activity.progressDialog.hide();
        }

        // There are three outcomes: a 200 reply, a null result from a caught failure, and any
        // other status, which goes to AuthErrorResolver.
        if(returnMessage != null && HttpStatus.HTTP_OK == returnMessage.getStatusCode()) {

            String returnValue = returnMessage.getBody();

            if(returnValue.indexOf("oauth_token") != -1) {

                // Only F counts as failure. Any other status, including null, saves the password
                // flag as true and calls requestSignUp.
                String status = request.parseRegistrationStatus(returnValue);
                if(!"F".equals(status)) {
                    AccountPreferences.getInstance().savePasswordFlag(activity.context, true);
                    activity.requestSignUp();

                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.login_error_message), Toast.LENGTH_SHORT).show();
                }
            } else {
                // For a body without oauth_token, result 1405 and any unknown code both show
                // client_msg, while 1307 clears the session and calls submitSignUp.
                HashMap<String, String> returnValues = activity.oauthSession.parse(returnValue);
                String result = returnValues.get("result");
                if ("1405".equals(result)) {

                    Toast.makeText(activity.context, returnValues.get("client_msg"), Toast.LENGTH_LONG).show();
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
