/*
 * Countdown that, when it finishes, moves the owner's pager to initialTab. It then applies the
 * badge timers' rule to that tab: on tab 0 a pending upload flag becomes the new-message mark, on
 * tab 1 a pending download flag becomes the new-notice mark.
 */
package com.drabenia.relaypix.main;

import android.os.CountDownTimer;

import com.drabenia.relaypix.common.Constants;

class NotificationTabSwitchTimer extends CountDownTimer {

    final NotificationFragment owner;

    NotificationTabSwitchTimer(NotificationFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.viewPager.setCurrentItem(owner.initialTab, true);

        // Any initialTab other than 0 or 1 only switches the page.
        if (owner.initialTab == 0) {

            if (Constants.IS_UPLOADING) {
                Constants.IS_UPLOADING = false;
                owner.hasNewMessage = true;
            }
        }

        else if (owner.initialTab == 1) {

            if (Constants.IS_DOWNLOADING) {
                Constants.IS_DOWNLOADING = false;
                owner.hasNewNotice = true;
            }
        }
    }
}
