/*
 * Click handler for the message toolbar's close button; it calls
 * NotificationDetailActivity.close(), the same exit the back key takes.
 */
package com.drabenia.relaypix.notification;

import android.view.View;

class NotificationCloseListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    NotificationCloseListener(final NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
