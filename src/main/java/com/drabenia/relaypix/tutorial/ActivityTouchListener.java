/*
 * Closes the tutorial activity the moment a finger goes down on the view this listener is attached
 * to.
 */
package com.drabenia.relaypix.tutorial;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

    final TutorialActivity activity;

    ActivityTouchListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.closeActivity();
        }
        // Returning false leaves the event unconsumed, so the view's other handlers still receive
        // it.
        return false;
    }
}
