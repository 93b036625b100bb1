/*
 * Touch listener that records each touch point in CountryActivity's static fields and scrolls to
 * that point's section. It returns false so the event is not consumed.
 */
package com.drabenia.relaypix.login;

import android.view.MotionEvent;
import android.view.View;

class CountryTouchListener implements View.OnTouchListener {

    final CountryActivity activity;

    CountryTouchListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        CountryActivity.indexTouchOffset = event.getX();
        CountryActivity.touchY = event.getY();

        activity.scrollToSection();

        return false;
    }
}
