/*
 * Pull-to-refresh handler that reloads the owner's list from the start.
 */
package com.drabenia.relaypix.main;

import android.support.v4.widget.SwipeRefreshLayout;

class NewFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewFragment owner;
    NewFragmentRefreshListener(NewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
			/*
				 * 상단에서 아래로 당기면 수행 => 새로고침(1page 로딩)
				 */
        owner.refreshing = true;
        // Resetting lastSeq to 0 makes loadList request the first page; the spinner is hidden at
        // once, before loading ends.
        owner.lastSeq = 0;
        owner.loadList(owner.pageSize, owner.lastSeq, 0);

        owner.swipeRefreshLayout.setRefreshing(false);
    }
}
