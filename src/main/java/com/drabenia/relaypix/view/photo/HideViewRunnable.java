/*
 * Posted to the UI thread by HideTimerTask, because views may only change there; hides the
 * activity's gridLayout with GONE, which also frees its layout space.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;

class HideViewRunnable implements Runnable {
    final HideTimerTask timerTask;

    HideViewRunnable(HideTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.gridLayout.setVisibility(View.GONE);
    }
}
