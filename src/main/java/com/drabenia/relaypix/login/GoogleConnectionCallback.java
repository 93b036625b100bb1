/*
 * Runs when the Google API client connects. It reads the current Plus person and account name and
 * starts a GooglePlusLoginTask with them. With no current person, it clears the default account
 * and shows a server-unavailable toast.
 */
package com.drabenia.relaypix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.drabenia.relaypix.R;

class GoogleConnectionCallback implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {

    final LoginActivity activity;

    GoogleConnectionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        com.google.android.gms.plus.model.people.Person currentUser = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(activity.googleApiClient);
        if(currentUser == null) {
            com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(activity.googleApiClient);
            Toast.makeText(activity.context, R.string.mashup_responses_server_not_available, Toast.LENGTH_LONG).show();
        } else {
            String socialId = currentUser.getDisplayName();
            String nickName = currentUser.getId();
            String email = com.google.android.gms.plus.Plus.AccountApi.getAccountName(activity.googleApiClient);
            // The task takes email, nickName and socialId in that order. Here socialId holds the
            // display name and nickName holds the profile id.
            GooglePlusLoginTask task = new GooglePlusLoginTask(this, email, nickName, socialId);
            task.execute(new Void[0]);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

}
