/*
 * Callbacks a list page sends to its host about item changes, sharing, refreshing, list changes
 * and page selection.
 */
package com.drabenia.relaypix.main;

public interface PageActionListener {
    void onCollectToggled(int position, boolean isCollected);

    void onRefreshRequested();

    void onItemRemoved(int position, int seq);

    void onPageSelected(int page);

    void onShareRequested(int position, int seq, String text);

    void onItemUpdated(int position, int seq);

    void onListChanged();
}
