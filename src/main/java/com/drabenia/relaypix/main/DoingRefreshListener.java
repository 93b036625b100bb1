/*
 * Swipe-to-refresh handler that reloads the fragment's list from the start.
 */
package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

class DoingRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final DoingFragment fragment;

    DoingRefreshListener(DoingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        // Both fields are set before loadPage, which receives pageSize and the reset lastSeq of 0;
        // the spinner is hidden right after that call returns.
        this.fragment.refreshing = true;
        this.fragment.lastSeq = 0;

        // 새로운 데이터를 가져온다.
        this.fragment.loadPage(this.fragment.pageSize, this.fragment.lastSeq);

        // refresh 아이콘 감추기
        this.fragment.swipeRefresh.setRefreshing(false);
    }
}
