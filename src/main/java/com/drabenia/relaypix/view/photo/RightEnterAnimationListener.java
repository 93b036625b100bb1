/*
 * Runs the second half of a panel swap. When the first animation ends, it hides the subject list,
 * shows the more layout and slides it in with the right-enter animation, whose end
 * RightEnterEndListener handles.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabenia.relaypix.R;

class RightEnterAnimationListener implements Animation.AnimationListener {
	final PhotoViewActivity activity;

	RightEnterAnimationListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.subjectListLayout.setVisibility(View.GONE);
		activity.moreLayout.setVisibility(View.VISIBLE);
		Animation animLayout = AnimationUtils.loadAnimation(activity.context, R.anim.view_right_enter);
		animLayout.setAnimationListener(new RightEnterEndListener(this));
		activity.moreLayout.startAnimation(animLayout);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
