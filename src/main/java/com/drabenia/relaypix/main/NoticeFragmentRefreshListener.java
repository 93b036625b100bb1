package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for notices: reloads the first page and hides the spinner.
 */
class NoticeFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NoticeFragment owner;

    NoticeFragmentRefreshListener(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {

        owner.refreshing = true;
        owner.lastSeq = 0;
        owner.refresh(false);
        owner.swipeRefreshLayout.setRefreshing(false);
    }
}
