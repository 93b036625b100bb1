/*
 * Callback the notice footer fires when the next page should load.
 */
package com.drabenia.relaypix.main;

public interface OnNoticeLoadMoreListener {
    void onLoadMore();
}
