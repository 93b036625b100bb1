/*
 * Countdown that ignores ticks and, after its full duration, smoothly scrolls the fragment's view
 * pager to the second page (index 1).
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

class SecondPageTimer extends CountDownTimer {

	final GalleryFragment fragment;

	SecondPageTimer(GalleryFragment fragment,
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
				.setCurrentItem(1, true);
	}
}
