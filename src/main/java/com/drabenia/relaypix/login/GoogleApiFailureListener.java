package com.drabenia.relaypix.login;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class GoogleApiFailureListener implements GoogleApiClient.OnConnectionFailedListener {
	final LoginActivity activity;

	GoogleApiFailureListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// An unresolved error has occurred
        if (result.hasResolution() && !activity.resolvingError) {
        	// store the failed connection result so it can be used to retry
        	// then try to resolve the error
        	activity.connectionResult = result;
        	activity.startGoogleResolution();
		}
	}
}
