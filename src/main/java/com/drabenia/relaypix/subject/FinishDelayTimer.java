/*
 * Counts down for the given time and ignores each tick; on finish it posts a FadeOutRunnable to
 * the activity's UI thread so the arrow layout fades out.
 */
package com.drabenia.relaypix.subject;

import android.os.CountDownTimer;

class FinishDelayTimer extends CountDownTimer {
    final SubjectActivity activity;

    FinishDelayTimer(SubjectActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new FadeOutRunnable(this));
    }
}
