/*
 * Swipe-to-refresh restarts paging. It marks the fragment as refreshing, resets lastSeq to 0,
 * requests pageSize items from there, and clears the refresh indicator once loadMore returns.
 */
package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyCollectionFragment fragment;

    CollectionRefreshListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshing = true;
        this.fragment.lastSeq = 0;

        this.fragment.loadMore(this.fragment.pageSize, this.fragment.lastSeq);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
