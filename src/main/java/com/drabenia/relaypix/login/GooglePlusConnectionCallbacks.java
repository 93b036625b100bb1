/*
 * Once the Google API client connects, reads the signed-in person and account name and hands them
 * to a background token task, which finishes by calling the member activity's signUp.
 */
package com.drabenia.relaypix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;
import com.drabenia.relaypix.R;

class GooglePlusConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
	final LoginMemberActivity activity;
	
	GooglePlusConnectionCallbacks(LoginMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConnected(Bundle arg0) {
		Person currentUser = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(this.activity.googleApiClient);
        // With no current user the account is cleared via clearDefaultAccount and a
        // server-unavailable message shown.
        if (currentUser == null) {
        	com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(this.activity.googleApiClient);
        	Toast.makeText(this.activity.currentContext, R.string.mashup_responses_server_not_available, Toast.LENGTH_LONG).show();
        } else {
        	// The display name and person id come from the profile and the email comes from the
        	// account API; the task passes all three to signUp along with the fetched token.
        	String userName = currentUser.getDisplayName();
	        String userId = currentUser.getId();
	        String email = com.google.android.gms.plus.Plus.AccountApi.getAccountName(this.activity.googleApiClient);
	        new GooglePlusMemberLoginTask(this, email, userId, userName).execute();
        }
	}

	/**
	 * Suspension is ignored, so nothing is reset or retried here.
	 */
	@Override
	public void onConnectionSuspended(int cause) {}
}
