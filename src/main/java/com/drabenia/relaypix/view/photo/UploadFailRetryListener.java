/*
 * Retry button of the upload-failure dialog: it calls the preview activity's cropAndSave again
 * without dismissing the dialog here.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;

class UploadFailRetryListener implements View.OnClickListener {
	
	final UploadPhotoTask uploadTask;
	
	UploadFailRetryListener(UploadPhotoTask uploadTask) {		
		this.uploadTask = uploadTask;
	}

	@Override
	public void onClick(View v) {		
		uploadTask.activity.cropAndSave();
	}
}
