/*
 * Turns the Graph API profile reply into a LoginActivity.requestLogin call of type FB with the
 * access token, id, name, email and an email flag. It hides the progress dialog first in every
 * case. It shows the error toast when the response has an error or when the id or name is missing.
 */
package com.drabenia.relaypix.login;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.drabenia.relaypix.R;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final LoginResult loginResult;
    final FacebookLoginCallback parentCallback;

    FacebookProfileCallback(FacebookLoginCallback parentCallback, LoginResult loginResult) {
        this.parentCallback = parentCallback;
        this.loginResult = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {

        if(parentCallback.activity.progressDialog != null) {
            parentCallback.activity.progressDialog.hide();
        }

        if(response.getError() != null) {
            Toast.makeText(parentCallback.activity.context, R.string.login_error_message, Toast.LENGTH_LONG).show();
        } else {
            try {
                String token = loginResult.getAccessToken().getToken();
                String id = object.getString("id");
                String name = object.getString("name");
                // optString returns the null default when email is absent, whereas getString would
                // throw.
                String email = object.optString("email", null);
                String extraFlag = "Y";
                if(email == null || !email.contains("@")) {
                    email = id + "@facebook.com";
                    extraFlag = "N";
                }

                parentCallback.activity.requestLogin("FB", token, id, name, email, extraFlag);
            } catch(JSONException json) {
                Toast.makeText(parentCallback.activity.context, R.string.login_error_message, Toast.LENGTH_LONG).show();
            }
        }
    }

}
