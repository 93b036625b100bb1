/*
 * Chains the intro arrow animation: when the animation for the last story page ends, it finds the
 * three arrow images in the view stored for page 0 and passes them to the activity's animateStory.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drabenia.relaypix.R;

/**
 * Listener of animation for arrow images.
 */
class IntroArrowAnimListener implements Animation.AnimationListener {

    final IntroActivity activity;
    final int page;

    IntroArrowAnimListener(IntroActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Listeners for other pages do nothing, and a missing pageViews map or page 0 entry also
        // skips the call; for example, with storyCount 3, only the listener for page 2 acts.
        if (page == activity.storyCount - 1 && activity.pageViews != null && activity.pageViews.containsKey(0)) {
            View oldView = activity.pageViews.get(0);
            ImageView arrow01 = (ImageView) oldView.findViewById(R.id.intro_arrow_01);
            ImageView arrow02 = (ImageView) oldView.findViewById(R.id.intro_arrow_02);
            ImageView arrow03 = (ImageView) oldView.findViewById(R.id.intro_arrow_03);
            activity.animateStory(arrow01, arrow02, arrow03);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
