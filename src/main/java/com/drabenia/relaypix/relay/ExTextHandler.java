/*
 * Handles messages on the looper of the thread that created it and drives the activity's due-date
 * countdown views.
 */
package com.drabenia.relaypix.relay;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.drabenia.relaypix.common.control.ExTextView;

class ExTextHandler extends Handler {

    final AssignActivity activity;

    ExTextHandler(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 refreshes every countdown view. Code 2 removes the TextView carried in obj and
        // stops refreshing once no views remain. Code 3 shows the timeout dialog.
        if (message.what == 1) {
            for (int i = 0; i < activity.dueDateViews.size(); i++)
                ((ExTextView) activity.dueDateViews.get(i)).refreshCountdown();
        } else if (message.what == 2) {
            TextView timeout = (TextView) message.obj;
            activity.removeDueDateView(timeout);

            if (activity.dueDateViews.size() <= 0)
                activity.stopRefresh();
        } else if (message.what == 3) {
            activity.showTimeoutDialog();
        }
    }

}
