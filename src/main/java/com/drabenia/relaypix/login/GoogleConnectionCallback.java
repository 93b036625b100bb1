package com.drabenia.relaypix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.drabenia.relaypix.R;

/**
 * Starts the login task once the client is connected.
 */
class GoogleConnectionCallback implements com.google.android.gms.common.api.w {

    final LoginActivity activity;

    GoogleConnectionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle connectionHint) {
        com.google.android.gms.plus.a.b.a_2 currentUser = com.google.android.gms.plus.g.g.a(activity.googleApiClient);
        // With no current user, the account is cleared and an unavailable message is shown.
        if(currentUser == null) {
            com.google.android.gms.plus.g.h.b(activity.googleApiClient);
            Toast.makeText(activity.context, R.string.mashup_responses_server_not_available, Toast.LENGTH_LONG).show();
        } else {
            String socialId = currentUser.u();
            String nickName = currentUser.y();
            String email = com.google.android.gms.plus.g.h.c(activity.googleApiClient);
            GooglePlusLoginTask task = new GooglePlusLoginTask(this, email, nickName, socialId);
            task.execute(new Void[0]);
        }
    }

    /**
     * A suspended connection is ignored.
     */
    @Override
    public void a(int cause) {

    }

}
