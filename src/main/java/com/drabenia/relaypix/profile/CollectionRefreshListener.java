/*
 * Handles swipe-to-refresh: it marks the fragment as refreshing, resets lastSeq to 0 and reloads
 * the first pageSize stories, then hides the spinner right after starting the load.
 */
package com.drabenia.relaypix.profile;

import android.support.v4.widget.SwipeRefreshLayout;

class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectionFragment fragment;

    CollectionRefreshListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshing = true;
        this.fragment.lastSeq = 0;
        this.fragment.loadStories(this.fragment.pageSize, this.fragment.lastSeq);
        fragment.refreshLayout.setRefreshing(false);
    }
}
