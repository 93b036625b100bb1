/*
 * Runs the sign-out request off the UI thread and then applies the result on it. onPreExecute
 * shows the activity's progress dialog, doInBackground sends a SignOutRequest through HttpClient,
 * and onPostExecute passes the response to handleLogoutResult. That method hides the dialog,
 * clears the cached user and then either completes the logout or shows an error. The request field
 * links the two phases: logout must run before handleLogoutResult so that the same request can
 * parse the body.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.SignOutRequest;

/**
 * Signs the user out in the background.
 */
public class LogoutTask extends AsyncTask<Void, Void, HttpResponse> {

    /** Parent Activity */
    final BaseActivity activity;

    /** App context */
    private Context context = null;

    /** HTTP request */
    private SignOutRequest request = null;
    /** Device Manager */
    private DeviceInfo manager;

    public LogoutTask(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // DeviceInfo is fetched once here and handed to the SignOutRequest built in logout.
        manager = DeviceInfo.getInstance(context);
    }

    @Override
    protected void onPreExecute() {
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
    }

    @Override
    protected HttpResponse doInBackground(Void... params) {
        return logout(params);
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        handleLogoutResult(response);
    }

    /**
     * Log out
     *
     * @param params
     * @return
     */
    protected HttpResponse logout(Void... params) {
        // The request is kept in a field because handleLogoutResult parses the response body with
        // this same object.
        request = new SignOutRequest(manager, context);
        HttpResponse response = (new HttpClient()).execute(request);
        return response;
    }

    /**
     * Process result of log out
     *
     * @param response
     */
    protected void handleLogoutResult(HttpResponse response) {

        // The dialog is hidden and the cached user info cleared before the status is checked, so
        // both happen whatever the outcome.
        if (activity.progressDialog != null) {
            activity.progressDialog.hide();
        }

        // Initialize global variable
        ServiceInfo.getInstance().setUserInfo(null);

        // When response was successful
        if (HttpStatus.HTTP_OK == response.getStatusCode()) {

            // This is reached only on HTTP 200; even then, the body as parsed by the request
            // decides whether sign-out succeeded.
            boolean result = request.parseReturnResult(response.getBody());

            if (result) {
                // Delete accounts information
                AccountPreferences.getInstance().logout(context);
                // dataChanged marks a logout forced by a password change: the user gets the
                // re-login message, the flag is cleared and the login screen opens; otherwise only
                // the logout toast is shown.
                if(!activity.dataChanged){
                    Toast.makeText(context, activity.getString(R.string.logout_toast_message), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context, activity.getString(R.string.setting_change_password_success_and_relogin), Toast.LENGTH_LONG).show();
                    activity.dataChanged = false;
                    ActivityNavigator.openLogin(context);
                }
            } else {

                // messages[0] is the text to show, and messages[1] equal to "Y" means the session
                // must end: the activity finishes, stored account data is cleared and login starts
                // with clear-top.
                String[] messages = AuthErrorResolver.getErrorMessage(context, response.getBody());
                Toast.makeText(context, messages[0], Toast.LENGTH_SHORT).show();
                if ("Y".equals(messages[1])) {
                    activity.finish();
                    AccountPreferences.getInstance().logout(context);
                    AuthErrorResolver.startActivityClearTop(context, LoginActivity.class);
                }
            }

        } else {

            // Responses other than 200 take the same error path as a failed parse.
            String[] messages = AuthErrorResolver.getErrorMessage(context, response.getBody());
            Toast.makeText(context, messages[0], Toast.LENGTH_SHORT).show();
            if ("Y".equals(messages[1])) {
                activity.finish();
                AccountPreferences.getInstance().logout(context);
                AuthErrorResolver.startActivityClearTop(context, LoginActivity.class);
            }
        }
    }
}
