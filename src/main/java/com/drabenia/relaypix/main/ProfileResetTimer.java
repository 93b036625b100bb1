/*
 * One-shot timer whose ticks are ignored. When the countdown ends, it scrolls the profile
 * fragment's pager back to the first tab with animation and calls refresh(true) on the done
 * fragment if one exists.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

class ProfileResetTimer extends CountDownTimer {
    final MyProfileFragment profileFragment;

    ProfileResetTimer(MyProfileFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.profileFragment = fragment;
    }

    @Override
    public void onTick(long arg0) {
    }

    @Override
    public void onFinish() {
        profileFragment.viewPager.setCurrentItem(0, true);
        if (profileFragment.doneFragment != null) {
            profileFragment.doneFragment.refresh(true);
        }
    }
}
