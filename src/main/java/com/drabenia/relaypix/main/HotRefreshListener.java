/*
 * Handles a swipe-to-refresh on the hot list by requesting it again from sequence 0 with the
 * fragment's page size, and flags the fragment as refreshing.
 */
package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

class HotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HotFragment fragment;

    HotRefreshListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.lastSeq = 0;
        fragment.requestHotList(fragment.pageSize, fragment.lastSeq, 0);
        // The spinner is hidden as soon as requestHotList returns.
        fragment.refreshLayout.setRefreshing(false);
    }
}
