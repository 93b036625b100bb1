/*
 * Started on a worker thread when the device is offline. It casts the request context to Activity
 * and posts ErrorToastRunnable to that Activity's UI thread.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.app.Activity;

/**
 * Show network error on UI thread
 */
class UiThreadErrorPoster implements Runnable{
	
	final OAuthRequest request;
	
	UiThreadErrorPoster(OAuthRequest request){
		this.request = request;
	}

	@Override
	public void run() {
		Activity activity = (Activity)request.context;
		activity.runOnUiThread(new ErrorToastRunnable(this));
	}
}
