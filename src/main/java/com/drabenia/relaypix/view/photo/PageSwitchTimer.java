/*
 * Countdown whose ticks do nothing; once pauseTime ms have passed it smoothly scrolls the
 * activity's viewPager to selectImagePosition.
 */
package com.drabenia.relaypix.view.photo;

import android.os.CountDownTimer;

class PageSwitchTimer extends CountDownTimer {
    final AssignPhotoViewActivity activity;

    PageSwitchTimer(AssignPhotoViewActivity activity, long pauseTime, long interval) {
        super(pauseTime, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The position is read when the timer finishes, not when it is built, so the latest value
        // wins.
        activity.viewPager.setCurrentItem(activity.selectImagePosition, true);
    }
}
