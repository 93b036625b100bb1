/*
 * Timer task that posts message code 1 to the activity's dueDateHandler on each run, handing the
 * work from the timer thread to that handler's thread.
 */
package com.drabenia.relaypix.relay;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final AssignActivity activity;

    ProgressTimerTask(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain(activity.dueDateHandler, 1, 0, 0, null);
        activity.dueDateHandler.sendMessage(message);
    }

}
