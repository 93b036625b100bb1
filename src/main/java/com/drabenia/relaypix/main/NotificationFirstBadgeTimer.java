/*
 * Countdown whose ticks do nothing. When it finishes, a pending upload flag becomes the owner's
 * new-message mark, and the global flag is cleared.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

import com.drabenia.relaypix.common.Constants;

class NotificationFirstBadgeTimer extends CountDownTimer {

    final NotificationFragment owner;

    NotificationFirstBadgeTimer(NotificationFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        // If IS_UPLOADING is already false, finishing changes nothing.
        if (Constants.IS_UPLOADING) {
            Constants.IS_UPLOADING = false;
            owner.hasNewMessage = true;
        }
    }
}
