/*
 * Fetches a Google OAuth token off the main thread for the given account, showing the progress
 * dialog around the work. On success it passes the token with the user's id, name and account to
 * the login activity's requestLogin.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

class GooglePlusLoginTask extends AsyncTask<Void, Void, String> {
	final GoogleConnectionCallback owner;
	final String accountName, userId, displayName;
	
	GooglePlusLoginTask(GoogleConnectionCallback owner, String accountName, String userId, String displayName) {
		this.owner = owner;
		this.accountName = accountName;
		this.userId = userId;
		this.displayName = displayName;
	}

    @Override
    protected void onPreExecute() {
        if(owner.activity.progressDialog != null) {
        	owner.activity.progressDialog.show();
        }
    }
    
    @Override
    protected String doInBackground(Void... params) {
        String response = fetchToken();
        return response;
    }

    /**
     * Returns null on any failure; for a user-recoverable error it first launches the intent the
     * exception supplies so the user can grant access, and the null token means no login request
     * is sent this time.
     */
    protected String fetchToken() {
        String token = null;
        try {
            token = GoogleAuthUtil.getToken(this.owner.activity.context, accountName, "oauth2:https://www.googleapis.com/auth/plus.login");
        } catch (UserRecoverableAuthException e) {
        	this.owner.activity.context.startActivity(e.getIntent());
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

    protected void onTokenResult(String token) {
    	if(owner.activity.progressDialog != null) {
        	owner.activity.progressDialog.hide();
        }
    	// The dialog is hidden before this check, so it also closes when the fetch failed.
    	if(token != null) {
    		owner.activity.requestLogin("GP", token, userId, displayName, accountName, "Y");
    	}
    }
}
