/*
 * One-shot countdown that ignores ticks. When it ends, it smoothly scrolls
 * DoingPhotoViewActivity's pager to selectedPosition, read at that moment.
 */
package com.drabenia.relaypix.view.photo;

import android.os.CountDownTimer;

class DoingPhotoTimer extends CountDownTimer {
	
	final DoingPhotoViewActivity activity;	
	
	DoingPhotoTimer(DoingPhotoViewActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);		
		this.activity = activity;		
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.viewPager.setCurrentItem(activity.selectedPosition, true);
	}	
}
