/*
 * Chains the intro people-image fade: when the animation for the last people page ends, the four
 * images in the view stored for page 0 are passed to the activity's animateFade.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drabenia.relaypix.R;

/**
 * Animation listener that starts the intro image animation on the first page.
 */
class IntroImageAnimListener implements Animation.AnimationListener {

    final IntroActivity activity;
    final int page;

    IntroImageAnimListener(IntroActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the listener whose page is peopleCount - 1 acts, for example page 3 when
        // peopleCount is 4, and only once IntroPagerAdapter has recorded page 0's view in
        // pageViews.
        if (page == activity.peopleCount - 1 && activity.pageViews != null && activity.pageViews.containsKey(0)) {
            View oldView = activity.pageViews.get(0);
            ImageView peopleImage01 = (ImageView) oldView.findViewById(R.id.intro_img_01);
            ImageView peopleImage02 = (ImageView) oldView.findViewById(R.id.intro_img_02);
            ImageView peopleImage03 = (ImageView) oldView.findViewById(R.id.intro_img_03);
            ImageView peopleImage04 = (ImageView) oldView.findViewById(R.id.intro_img_04);
            activity.animateFade(peopleImage01, peopleImage02, peopleImage03, peopleImage04);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
