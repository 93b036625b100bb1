/*
 * Autofocus callback for CameraViewActivity. A successful focus switches the focus indicator
 * image, and a pending capture request is consumed and turned into one takePicture call.
 */
package com.drabenia.relaypix.view.photo;

import android.hardware.Camera;

import com.drabenia.relaypix.R;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
	
	final CameraViewActivity activity;	
	
	CameraAutoFocusCallback(CameraViewActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onAutoFocus(boolean success, final Camera camera) {
		
		if (success) {
			activity.focusImage.setImageResource(R.drawable.camera_img_focus_act);
		}
		
		if (activity.captureRequested) { //撮影指示があれば
			// The request is cleared first so that a later focus result cannot capture again. The
			// capturing flag blocks a second takePicture until CapturePictureCallback resets it.
			activity.captureRequested = false;
			
			if (activity.camera != null && !activity.capturing) {
				activity.camera.takePicture(null, null, activity.pictureCallback);
				activity.capturing = true;
			}
		}
	}
}
