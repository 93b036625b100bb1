/*
 * Records the finger-down coordinates in CameraViewActivity.touchX and touchY; returning false
 * leaves the event unconsumed, so other handlers on the view still receive it.
 */
package com.drabenia.relaypix.view.photo;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {
	
	final CameraViewActivity activity;	
	
	CameraTouchListener(CameraViewActivity activity) {
		this.activity = activity;
	}	

	/**
	 * カメラ タッチリスナ
	 */
	@Override
	public boolean onTouch(View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {				
			activity.touchX = event.getX();
			activity.touchY = event.getY();
		}
		return false;
	}
}
