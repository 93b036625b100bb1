/*
 * Receives the Facebook SDK login outcome for LoginActivity. On success it requests the user's id,
 * name and email from the Graph API and passes the reply to FacebookProfileCallback. On cancel or
 * error it hides the progress dialog, and on error it also shows a toast.
 */
package com.drabenia.relaypix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.drabenia.relaypix.R;

class FacebookLoginCallback implements FacebookCallback {

    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object loginResult) {
        // The raw interface passes an Object, so any result that is not a LoginResult throws here.
        requestProfile((LoginResult)loginResult);
    }

    public void requestProfile(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this, loginResult));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email");
        request.setParameters(parameters);
        // The call is asynchronous, so the progress dialog stays up until FacebookProfileCallback
        // hides it.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        if(activity.progressDialog != null) {
            activity.progressDialog.hide();
        }
    }

    @Override
    public void onError(FacebookException exception) {

        if(activity.progressDialog != null) {
            activity.progressDialog.hide();
        }

        Toast.makeText(activity.context, R.string.login_error_message, Toast.LENGTH_LONG).show();
    }
}
