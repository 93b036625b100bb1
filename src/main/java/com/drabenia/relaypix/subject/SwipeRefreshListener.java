/*
 * On pull-to-refresh, marks the activity as refreshing, resets lastSeq and mode to 0 before
 * passing them to loadSubjects, and stops the spinner at once instead of waiting for the load.
 */
package com.drabenia.relaypix.subject;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SubjectActivity activity;

    SwipeRefreshListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.lastSeq = 0;
        activity.mode = 0;
        activity.loadSubjects(activity.storySeq, activity.pageSize, activity.lastSeq, activity.mode, false);

        activity.swipeRefresh.setRefreshing(false);
    }
}
