/*
 * Callback that the footer row calls when the list nears its end.
 */
package com.drabenia.relaypix.main;

public interface LoadMoreListener
{
    void onLoadMore();
}
