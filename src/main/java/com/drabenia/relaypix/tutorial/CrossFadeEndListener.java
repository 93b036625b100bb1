/*
 * Swaps visibility when the fade-in begins: the outgoing view is hidden and the incoming one
 * shown, using the views held by the parent listener.
 */
package com.drabenia.relaypix.tutorial;

import android.view.View;
import android.view.animation.Animation;

class CrossFadeEndListener implements Animation.AnimationListener {

    final CrossFadeAnimationListener parent;

    CrossFadeEndListener(CrossFadeAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // GONE, unlike INVISIBLE, also takes the old view out of layout.
        this.parent.fadeOutView.setVisibility(View.GONE);
        this.parent.fadeInView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
