/*
 * On a swipe-to-refresh, marks the done fragment as refreshing, resets lastSeq to 0 and reloads
 * the first page using the fragment's page size.
 */
package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

class DoneRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyDoneFragment doneFragment;

    DoneRefreshListener(MyDoneFragment fragment) {
        this.doneFragment = fragment;
    }

    @Override
    public void onRefresh() {
        doneFragment.refreshing = true;
        doneFragment.lastSeq = 0;
        doneFragment.loadPage(doneFragment.pageSize, doneFragment.lastSeq, 1, false);

        // The swipe spinner is switched off as soon as loadPage returns.
        doneFragment.swipeRefresh.setRefreshing(false);
    }
}
