/*
 * Advances through a sequence of tutorial pages on each touch-down. Each touch cross-fades from
 * the current page to the next, and the touch on the last page finishes the activity. The current
 * position lives in the activity's extraCount field, which this listener reads and increments.
 */
package com.drabenia.relaypix.tutorial;

import android.view.MotionEvent;
import android.view.View;

class TutorialStepTouchListener implements View.OnTouchListener {

    final TutorialActivity activity;
    final View[] views;

    TutorialStepTouchListener(TutorialActivity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A null or empty page array leaves the touch unhandled.
            if (this.views == null || this.views.length < 1) {
                return false;
            }
            int length = this.views.length;
            // For example, with 3 views: the first touch fades view 0 into view 1, and the count
            // becomes 1. The second touch fades view 1 into view 2, the count becomes 2, and back
            // press is enabled. The third touch finishes the activity and the count becomes 3.
            // After that, touches do nothing.
            if (this.activity.extraCount < length) {
                if (this.activity.extraCount == length - 1) {
                    this.activity.finish();
                } else {
                    View fadeOutView = this.views[this.activity.extraCount];
                    View fadeInView = this.views[this.activity.extraCount + 1];
                    this.activity.fadeOutView(fadeOutView, fadeInView);
                }
                this.activity.extraCount++;
                if (this.activity.extraCount == length - 1) {
                    this.activity.backPressEnabled = true;
                }
            }
        }
        // Touches are never consumed, so they also reach the view's other handlers.
        return false;
    }
}
