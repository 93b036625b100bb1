/*
 * Cancel button of the upload-failure dialog: it dismisses the dialog if present, sets result code
 * 103 and finishes the preview activity.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;

class UploadFailCloseListener implements View.OnClickListener {
	
	final UploadPhotoTask uploadTask;
	
	UploadFailCloseListener(UploadPhotoTask uploadTask) {		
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
