/*
 * Ends the arrow fade-out chain: when the fade animation ends, it hides the activity's arrow
 * layout with GONE, reaching the activity through the runnable and its timer.
 */
package com.drabenia.relaypix.subject;

import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final FadeOutRunnable runnable;

    FadeOutAnimationListener(FadeOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.timer.activity.arrowLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
