/*
 * When the subject list's enter animation ends, records the more layout as hidden and marks
 * animation as idle, reaching the activity through the stored UpEnterAnimationListener.
 */
package com.drabenia.relaypix.view.photo;

import android.view.animation.Animation;

class UpEnterEndListener implements Animation.AnimationListener {
	private final UpEnterAnimationListener activity;

	UpEnterEndListener(UpEnterAnimationListener activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.activity.moreLayoutShown = false;
		activity.activity.moreAnimationIdle = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
