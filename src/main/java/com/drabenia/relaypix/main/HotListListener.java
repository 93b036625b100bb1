package com.drabenia.relaypix.main;

/**
 * 인기목록 리스너
 */
public interface HotListListener {

    /**
     * Hot list item select event
     *
     * @param position
     */
    void onTabChanged(int position);

    /**
     * Hot list item collect button clicked event
     *
     * @param position
     * @param collected
     */
    void onStoryCollected(int position, boolean collected);

    /**
     * Hot list item share button clicked event
     *
     * @param position
     * @param storySeq
     * @param message
     */
    void onStoryShared(int position, int storySeq, String message);

    /**
     * Hot list item open event
     *
     * @param position
     * @param storySeq
     */
    void onStoryOpened(int position, int storySeq);

    /**
     * Hot list item close event
     *
     * @param position
     * @param storySeq
     */
    void onStoryClosed(int position, int storySeq);

    /**
     * Hot list refresh event
     */
    void onListRefreshed();
}
