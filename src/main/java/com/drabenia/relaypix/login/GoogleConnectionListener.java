/*
 * Passes Google API client connection failures to LoginMemberActivity, which stores the
 * ConnectionResult and starts resolving it with startGoogleResolution2.
 */
package com.drabenia.relaypix.login;

import com.google.android.gms.common.ConnectionResult;

class GoogleConnectionListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    final LoginMemberActivity activity;

    GoogleConnectionListener(final LoginMemberActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        final ConnectionResult cr = result;

        // A failure is dropped if it has no resolution, or if the activity's googleResolving flag
        // is already set.
        if (cr.hasResolution() && !activity.googleResolving) {
            activity.connectionResult = cr;
            activity.startGoogleResolution2();
        }
    }
}
