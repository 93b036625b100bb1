package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for notices: resets paging state and hides the spinner.
 */
class NoticeFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NoticeFragment owner;

    NoticeFragmentRefreshListener(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {

        owner.refreshing = true;
        // Paging restarts from the first item; no load is started here.
        owner.lastSeq = 0;
        owner.swipeRefreshLayout.setRefreshing(false);
    }
}
