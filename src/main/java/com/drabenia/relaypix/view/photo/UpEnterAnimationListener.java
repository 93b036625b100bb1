/*
 * Runs the second half of the reverse panel swap. When the first animation ends, it hides the more
 * layout, shows the subject list and slides it in with the up-enter animation, whose end
 * UpEnterEndListener handles.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabenia.relaypix.R;

class UpEnterAnimationListener implements Animation.AnimationListener {
	final PhotoViewActivity activity;

	UpEnterAnimationListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.moreLayout.setVisibility(View.GONE);
		activity.subjectListLayout.setVisibility(View.VISIBLE);
		Animation animLayout = AnimationUtils.loadAnimation(activity.context, R.anim.view_up_enter);
		animLayout.setAnimationListener(new UpEnterEndListener(this));
		activity.subjectListLayout.startAnimation(animLayout);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
