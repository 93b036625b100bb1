/*
 * Callbacks a collection list row raises for votes, sharing, collect toggles, the more panel and
 * paging.
 */
package com.drabenia.relaypix.profile;

public interface CollectionActionListener {
    void onLike(int position, int seq);

    void onDislike(int position, int seq);

    void onMoreShown(int position);

    void onFacebookShare(int position, int seq, String url);

    void onCollectToggle(int seq, boolean isSelected);

    void onLoadMore();
}
