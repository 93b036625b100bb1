package com.drabenia.relaypix.main;

/**
 * Interface to load more notifications.
 */
public interface OnLoadMoreListener {

    /**
     * Called from the loading footer when it is bound near the end of the list.
     */
    void onLoadMore();
}
