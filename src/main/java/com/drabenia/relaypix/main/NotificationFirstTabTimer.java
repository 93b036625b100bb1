/*
 * Countdown whose ticks do nothing. When it finishes, it scrolls the owner's pager to page 0 with
 * animation and reloads the messages.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

class NotificationFirstTabTimer extends CountDownTimer {

    final NotificationFragment owner;

    NotificationFirstTabTimer(NotificationFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        owner.viewPager.setCurrentItem(0, true);

        // Guards against a message fragment not yet created; then only the page switch happens.
        if (owner.messageFragment != null) {
            owner.messageFragment.reload(true);
        }
    }
}
