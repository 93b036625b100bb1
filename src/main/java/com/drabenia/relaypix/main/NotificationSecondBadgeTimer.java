/*
 * Countdown whose ticks do nothing. When it finishes, a pending download flag becomes the owner's
 * new-notice mark, and the global flag is cleared.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

import com.drabenia.relaypix.common.Constants;

class NotificationSecondBadgeTimer extends CountDownTimer {

    final NotificationFragment owner;

    NotificationSecondBadgeTimer(NotificationFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        // If IS_DOWNLOADING is already false, finishing changes nothing.
        if (Constants.IS_DOWNLOADING) {
            Constants.IS_DOWNLOADING = false;
            owner.hasNewNotice = true;
        }
    }
}
