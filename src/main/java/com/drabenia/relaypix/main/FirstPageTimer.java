/*
 * Countdown that does nothing on each tick and, once the full duration elapses, smoothly scrolls
 * the fragment's view pager back to the first page (index 0).
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

class FirstPageTimer extends CountDownTimer {

	final GalleryFragment fragment;
	FirstPageTimer(GalleryFragment fragment,
						  long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		fragment.viewPager
				.setCurrentItem(0, true);
	}
}
