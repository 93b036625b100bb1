/*
 * Countdown with no per-tick work that, when it finishes, smoothly scrolls the fragment's view
 * pager to the page index fixed at construction.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

class GalleryPageSwitchTimer extends CountDownTimer {

	final GalleryFragment fragment;
	final int page;
	GalleryPageSwitchTimer(GalleryFragment fragment, long millisInFuture,
							long countDownInterval, final int page) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		fragment.viewPager
				.setCurrentItem(page, true);
	}
}
