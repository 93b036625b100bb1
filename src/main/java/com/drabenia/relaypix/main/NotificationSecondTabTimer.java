/*
 * Countdown whose ticks do nothing. When it finishes, it scrolls the owner's pager to page 1 with
 * animation and refreshes the notices.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

class NotificationSecondTabTimer extends CountDownTimer {

    final NotificationFragment owner;

    NotificationSecondTabTimer(NotificationFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        owner.viewPager.setCurrentItem(1, true);

        // Guards against a notice fragment not yet created; then only the page switch happens.
        if (owner.noticeFragment != null) {
            owner.noticeFragment.refresh(true);
        }
    }
}
