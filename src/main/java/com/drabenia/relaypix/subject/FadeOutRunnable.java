/*
 * Runs on the UI thread after the finish-delay timer expires and starts a fade-out animation on
 * the activity's arrow layout, if there is one. FadeOutAnimationListener handles the end of that
 * animation.
 */
package com.drabenia.relaypix.subject;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabenia.relaypix.R;

class FadeOutRunnable implements Runnable {
    final FinishDelayTimer timer;

    FadeOutRunnable(FinishDelayTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (timer.activity.arrowLayout != null) {
            Animation anim = AnimationUtils.loadAnimation(timer.activity.context, R.anim.fadeout);
            anim.setAnimationListener(new FadeOutAnimationListener(this));
            timer.activity.arrowLayout.startAnimation(anim);
        }
    }
}
