/*
 * Shows the long network-error toast using the request's context. UiThreadErrorPoster posts it to
 * the UI thread, so the toast call runs there.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.widget.Toast;

import com.drabenia.relaypix.R;

/**
 * Show error toast
 */
class ErrorToastRunnable implements Runnable{
	
	final UiThreadErrorPoster task;
	
	ErrorToastRunnable(UiThreadErrorPoster task){
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.request.context, 
				task.request.context.getString(R.string.mashup_response_network_error), Toast.LENGTH_LONG).show();
		
	}
}
