/*
 * Deletes the signed-in account off the main thread. onPreExecute shows the activity's progress
 * dialog, and doInBackground sends an AccountDeleteRequest through HttpClient. onPostExecute then
 * passes the response to handleResponse, which hides the dialog and reacts to an error status.
 * Each run needs an activity whose oauthManager and context are set.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;

import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.login.auth.oauth.request.AccountDeleteRequest;

class DeleteAccountTask extends AsyncTask {

    /**
     * Owner of the progress dialog; when the dialog is null, showing and hiding it are skipped.
     */
    final LoginSignUpActivity activity;
    AccountDeleteRequest request;

    DeleteAccountTask(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HttpResponse doInBackground(Object[] params) {
        return performRequest();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((HttpResponse) result);
    }

    @Override
    protected void onPreExecute() {
        if(activity.progressDialog != null) {
            activity.progressDialog.show();
        }
    }

    protected HttpResponse performRequest(Void... args) {
        HttpResponse response = null;
        request = new AccountDeleteRequest(activity.oauthManager, activity.context);
        response = new HttpClient().execute(request);
        return response;
    }

    protected void handleResponse(HttpResponse clResponse) {
        if(activity.progressDialog != null) {
            activity.progressDialog.hide();
        }

        if(HttpStatus.HTTP_OK != clResponse.getStatusCode()) {
            String[] errorMessage = AuthErrorResolver.getErrorMessage(activity.context, clResponse.getBody());
            // A second resolver value of "Y" clears the stored login and reopens LoginActivity
            // with the activities above it cleared.
            if("Y".equals(errorMessage[1])) {
                AccountPreferences.getInstance().logout(activity.context);
                AuthErrorResolver.startActivityClearTop(activity.context, LoginActivity.class);
            }

        }

        // Reached after success and after any error.
        LoginChecker.checkLogin(activity);
    }
}
