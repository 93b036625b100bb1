/*
 * Handles a swipe-to-refresh on the notification list by reloading from sequence 0 with the
 * fragment's page size, and flags the fragment as refreshing; the spinner is hidden as soon as
 * loadNotifications returns.
 */
package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.lastSeq = 0;
        fragment.loadNotifications(fragment.pageSize, fragment.lastSeq, false);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
