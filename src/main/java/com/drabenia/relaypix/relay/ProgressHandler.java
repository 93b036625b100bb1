/*
 * Moves the activity's progress bar forward one step per message. The shared timeoutCount is both
 * the value shown and the counter.
 */
package com.drabenia.relaypix.relay;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final AssignActivity activity;

    ProgressHandler(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Each code has its own cap. Code 1 stops after showing 19 and leaves the count at 20.
        // Code 2 stops after showing 79 and leaves it at 80.
        if (message.what == 1) {
            if (activity.progressBar != null && activity.timeoutCount < 20) {
                activity.progressBar.setProgress(activity.timeoutCount);
                activity.timeoutCount++;
            }
        } else if (message.what == 2) {
            if (activity.timeoutCount < 80) {
                activity.progressBar.setProgress(activity.timeoutCount);
                activity.timeoutCount++;
            }
        } else if (message.what == 3) {
            // Code 3 climbs to 99. The next tick, at 100, stops the timer, shows 100 and resets
            // the count to 0 for the next run.
            if (activity.timeoutCount == 100) {
                activity.stopTimeoutTimer();
                activity.progressBar.setProgress(activity.timeoutCount);
                activity.timeoutCount = 0;
            } else if (activity.timeoutCount < 100) {
                activity.progressBar.setProgress(activity.timeoutCount);
                activity.timeoutCount++;
            }
        }
    }

}
