/*
 * A countdown that does nothing on each tick and, when it finishes, smoothly scrolls the
 * activity's photo pager to its selectedImagePosition.
 */
package com.drabenia.relaypix.view.photo;

import android.os.CountDownTimer;

class PhotoCountDownTimer extends CountDownTimer {
	private final PhotoViewActivity activity;

	PhotoCountDownTimer(PhotoViewActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		activity.photoPager.setCurrentItem(activity.selectedImagePosition, true);
	}
}
