/*
 * Close button of the time-over dialog: it dismisses the preview activity's alert dialog if there
 * is one, sets result code 103 and finishes the activity.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;

class TimeOverCloseListener implements View.OnClickListener {	
	
	final UploadPhotoTask uploadTask;
	
	TimeOverCloseListener(UploadPhotoTask uploadTask) {		
		this.uploadTask = uploadTask;
	}	

	@Override
	public void onClick(View v) {
		if(uploadTask.activity.alertDialog != null) {
			uploadTask.activity.alertDialog.dismiss();
		}
		uploadTask.activity.setResult(103);
		uploadTask.activity.finish();
	}
}
