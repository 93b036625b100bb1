/*
 * Receives the Facebook login result for the member screen. Success starts an asynchronous profile
 * request whose callback continues sign-up, while cancel and error only hide the loading dialog,
 * and error also shows a toast.
 */
package com.drabenia.relaypix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.drabenia.relaypix.R;

class MemberFacebookLoginCallback implements FacebookCallback {
	final LoginMemberActivity activity;
	
	MemberFacebookLoginCallback(LoginMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		requestUserProfile((LoginResult)object);
	}
	
	/**
	 * The profile callback keeps the LoginResult so it can later read the access token; only the
	 * id, name and email fields are requested.
	 */
	public void requestUserProfile(final LoginResult loginResult) {
		GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new MemberFacebookProfileCallback(this, loginResult));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email");
        request.setParameters(parameters);
        request.executeAsync();
	}

	/**
	 * Cancel shows no message and only releases the loading dialog.
	 */
	@Override
	public void onCancel() {
		if(this.activity.loadingDialog != null) {
	        this.activity.loadingDialog.hide();
		}
	}

	@Override
	public void onError(FacebookException exception) {
		if(this.activity.loadingDialog != null) {
	        this.activity.loadingDialog.hide();
		}
		Toast.makeText(this.activity.currentContext, this.activity.getString(R.string.login_error_message), Toast.LENGTH_LONG).show();
	}
	
}
