/*
 * Gesture listener that moves the touch point stored in CountryActivity's static fields by each
 * scroll delta and asks the activity to scroll to the matching section.
 */
package com.drabenia.relaypix.login;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CountryScrollListener extends GestureDetector.SimpleOnGestureListener {

    final CountryActivity activity;

    CountryScrollListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Android reports the distance as old minus new position, so subtracting it follows the
        // finger. For example, an offset of 40 with a distanceX of 10 becomes 30.
        CountryActivity.indexTouchOffset = CountryActivity.indexTouchOffset - distanceX;
        CountryActivity.touchY = CountryActivity.touchY - distanceY;

        // No scroll is made once either coordinate goes negative.
        if(CountryActivity.indexTouchOffset >= 0 && CountryActivity.touchY >= 0) {
            activity.scrollToSection();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
