/*
 * Runs the second half of a cross-fade. When the fade-out animation set on one view ends, it loads
 * the fade-in animation from resources and starts it on the other view. The visibility swap is
 * handed to CrossFadeEndListener, which reads both views from this object.
 */
package com.drabenia.relaypix.tutorial;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabenia.relaypix.R;

class CrossFadeAnimationListener implements Animation.AnimationListener {

    final TutorialActivity activity;
    final View fadeOutView;
    final View fadeInView;

    CrossFadeAnimationListener(TutorialActivity activity, View fadeOutView, View fadeInView) {
        this.activity = activity;
        this.fadeOutView = fadeOutView;
        this.fadeInView = fadeInView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only after the fade-out has finished, so the two animations never overlap.
        Animation animationFadeIn = AnimationUtils.loadAnimation(this.activity.context, R.anim.fadein);
        animationFadeIn.setAnimationListener(new CrossFadeEndListener(this));
        this.fadeInView.startAnimation(animationFadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
