/*
 * Callbacks from the done list to its host for paging, the more panel, like, dislike, collect and
 * share.
 */
package com.drabenia.relaypix.profile;

public interface DoneListener {

    void onLoadMore();

    void onMoreOpened(int position);

    void onLike(int position, int story);

    void onDislike(int position, int story);

    void onCollect(int story, boolean bool);

    void onShare(int position, int story, String storyURL);

}
