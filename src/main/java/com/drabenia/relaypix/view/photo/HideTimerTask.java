/*
 * Runs on the scheduling Timer's thread: clears PreviewActivity's hintScheduled flag and
 * hintTimer, then posts HideViewRunnable to the UI thread.
 */
package com.drabenia.relaypix.view.photo;

import java.util.TimerTask;

class HideTimerTask extends TimerTask {
    final PreviewActivity activity;

    HideTimerTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hintScheduled = false;
        activity.hintTimer = null;

        activity.runOnUiThread(new HideViewRunnable(this));
    }
}
