/*
 * Click handler for NotificationDetailActivity's story button that opens the subject for the
 * stored sequence through ActivityNavigator, passing the activity's context and the fixed value
 * 16.
 */
package com.drabenia.relaypix.notification;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class StoryButtonListener implements View.OnClickListener {
    final NotificationDetailActivity activity;
    final int seq;

    StoryButtonListener(final NotificationDetailActivity activity,
                        final int seq) {
        this.activity = activity;
        this.seq = seq;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openSubject(activity.context, seq, 16);
    }
}
