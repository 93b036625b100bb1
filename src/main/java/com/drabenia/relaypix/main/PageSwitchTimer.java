/*
 * One-shot timer for the profile fragment; its ticks are ignored. When it finishes, it scrolls the
 * view pager to tabIndex with animation. If that tab is 0 and Constants.IS_SYNC_PENDING is set, it
 * clears the flag and sets tutorialPending, so a pending sync marks the tutorial only once.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

import com.drabenia.relaypix.common.Constants;

class PageSwitchTimer extends CountDownTimer {
    final MyProfileFragment profileFragment;
    final int tabIndex;

    PageSwitchTimer(MyProfileFragment fragment, long millisInFuture, long countDownInterval, int index) {
        super(millisInFuture, countDownInterval);
        this.profileFragment = fragment;
        this.tabIndex = index;
    }

    @Override
    public void onTick(long arg0) {
    }

    @Override
    public void onFinish() {
        profileFragment.viewPager.setCurrentItem(tabIndex, true);

        if (tabIndex == 0 && Constants.IS_SYNC_PENDING) {
            Constants.IS_SYNC_PENDING = false;
            profileFragment.tutorialPending = true;
        }
    }
}
