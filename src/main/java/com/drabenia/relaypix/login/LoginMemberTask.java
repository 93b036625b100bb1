/*
 * Sends an email and password sign-up request for LoginMemberActivity in the background and
 * handles the reply on the UI thread. onPreExecute shows the loading dialog and copies the email
 * and password from the edit texts. performLogin encrypts the password with
 * AuthService.buildPayload, fills a SignupRequest and executes it with HttpClient.
 * handleLoginResponse hides the dialog and branches on the HTTP status and then on the result
 * code.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.AuthService;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.SignupRequest;

import java.util.HashMap;
import java.util.Map;

class LoginMemberTask extends AsyncTask {

    final LoginMemberActivity activity;
    SignupRequest request;
    AuthService authHelper = null;
    Map<String, String> rsaParams = null;
    Map<String, String> responseMap = null;
    String email;
    String password;

    LoginMemberTask(LoginMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HttpResponse doInBackground(Object[] params) {
        return performLogin();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleLoginResponse((HttpResponse) result);
    }

    @Override
    protected void onPreExecute() {
        if(activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        // The views are read here because this runs on the UI thread before the worker starts.
        // performLogin depends on these two fields already being set.
        email = activity.emailEditText.getText().toString();
        password = activity.passwordEditText.getText().toString();
    }

    protected HttpResponse performLogin(String... args) {
        HttpResponse clResponse = null;
        request = new SignupRequest(activity.oAuthManager, activity.currentContext);
        authHelper = new AuthService(activity.oAuthManager, activity.currentContext);
        rsaParams = new HashMap<>();
        rsaParams = authHelper.buildPayload(password);
        request.setPassword(rsaParams.get("RSA_PASSWORD"));
        request.setRsaVersion(rsaParams.get("KEY_VERSION"));

        request.setEmail(email);
        clResponse = new HttpClient().execute(request);
        return clResponse;
    }

    protected void handleLoginResponse(HttpResponse response) {

        if(activity.loadingDialog != null) {
            activity.loadingDialog.hide();
        }

        // A 200 reply is parsed by the activity's oAuthClient. Result 000 continues with
        // loginWithEmail, and any other result shows the server's client_msg.
        if(HttpStatus.HTTP_OK == response.getStatusCode()) {
            HashMap<String, String> parsedBody = activity.oAuthClient.parse(response.getBody());
            String result = parsedBody.get("result");
            if ("000".equals(result)) {
                activity.loginWithEmail();

            } else {
                Toast.makeText(activity.currentContext, parsedBody.get("client_msg"), Toast.LENGTH_LONG).show();
            }

        } else {
            // For any other status, the resolver's array holds the message to show first and a
            // flag second. A flag of Y logs the user out and opens LoginActivity through
            // startActivityClearTop.
            String[] errorMessage = AuthErrorResolver.getErrorMessage(activity.currentContext, response.getBody());
            Toast.makeText(activity.currentContext, errorMessage[0], Toast.LENGTH_LONG).show();

            if("Y".equals(errorMessage[1])) {
                AccountPreferences.getInstance().logout(activity.currentContext);
                AuthErrorResolver.startActivityClearTop(activity.currentContext, LoginActivity.class);
            }
        }

    }

}
