/*
 * When the more layout's enter animation ends, records it as shown and marks animation as idle,
 * reaching the activity through the stored RightEnterAnimationListener.
 */
package com.drabenia.relaypix.view.photo;

import android.view.animation.Animation;

class RightEnterEndListener implements Animation.AnimationListener {
	private final RightEnterAnimationListener activity;

	RightEnterEndListener(RightEnterAnimationListener activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.activity.moreLayoutShown = true;
		activity.activity.moreAnimationIdle = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
