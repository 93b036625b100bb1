package com.drabenia.relaypix.main;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

/**
 * Listener of start button click event on the fourth intro page.
 */
class IntroStartClickListener implements View.OnClickListener {

    final IntroPagerAdapter adapter;

    IntroStartClickListener(IntroPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The "intro" value tells the login screen that it was opened from the intro.
        ActivityNavigator.openLoginWithFrom(adapter.activity.activity, "intro");
    }
}
