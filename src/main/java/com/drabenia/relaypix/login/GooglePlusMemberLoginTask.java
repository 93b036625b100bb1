/*
 * Runs the same token flow as the Google login task but is owned by the member connection
 * callbacks. It fetches a Google OAuth token in the background, shows and hides the loading dialog
 * around it and calls signUp with the token and profile data.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

class GooglePlusMemberLoginTask extends AsyncTask<Void, Void, String> {
	final GooglePlusConnectionCallbacks owner;
	final String accountName, userId, displayName;
	
	GooglePlusMemberLoginTask(GooglePlusConnectionCallbacks owner, String accountName, String userId, String displayName) {
		this.owner = owner;
		this.accountName = accountName;
		this.userId = userId;
		this.displayName = displayName;
	}

    @Override
    protected void onPreExecute() {
        if(this.owner.activity.loadingDialog != null) {
        	this.owner.activity.loadingDialog.show();
        }
    }
    
    @Override
    protected String doInBackground(Void... params) {
        String response = fetchToken();
        return response;
    }

    /**
     * Any auth or I/O failure yields null; a recoverable auth error also starts the consent intent
     * carried by the exception.
     */
    protected String fetchToken() {
        String token = null;
        try {
            token = GoogleAuthUtil.getToken(this.owner.activity.currentContext, accountName, "oauth2:https://www.googleapis.com/auth/plus.login");
        } catch (UserRecoverableAuthException e) {
        	this.owner.activity.currentContext.startActivity(e.getIntent());
        } catch (IOException e) {
        	e.printStackTrace(System.out);
        } catch (GoogleAuthException e) {
        	e.printStackTrace(System.out);
        }
		return token;
    }

    @Override
    protected void onPostExecute(String result) {
        onTokenResult(result);
    }

    /**
     * Runs on the main thread; the loading dialog is hidden first so it never stays up after a
     * failed fetch, and signUp only happens with a non-null token.
     */
    protected void onTokenResult(String token) {
    	if(this.owner.activity.loadingDialog != null) {
        	this.owner.activity.loadingDialog.hide();
        }
    	if(token != null) {
    		this.owner.activity.signUp("GP", token, userId, displayName, accountName, "Y");
    	}
    }
}
