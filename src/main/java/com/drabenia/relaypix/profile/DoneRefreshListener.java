/*
 * Handles pull-to-refresh by resetting lastSeq to 0 and requesting stories again with the
 * fragment's page size.
 */
package com.drabenia.relaypix.profile;

import android.support.v4.widget.SwipeRefreshLayout;

class DoneRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DoneFragment fragment;

    DoneRefreshListener(DoneFragment doneFragment) {
        fragment = doneFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.lastSeq = 0;
        fragment.requestStories(fragment.pageSize, fragment.lastSeq, 1, false);
        // The spinner is hidden as soon as requestStories returns.
        fragment.refreshLayout.setRefreshing(false);
    }
}
