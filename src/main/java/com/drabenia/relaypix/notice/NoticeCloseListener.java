/*
 * Click handler for the notice toolbar's close button; it calls NoticeDetailActivity.close(), the
 * same exit the back key takes.
 */
package com.drabenia.relaypix.notice;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeCloseListener(final NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
