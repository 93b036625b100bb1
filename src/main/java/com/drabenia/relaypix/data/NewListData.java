/*
 * Page of stories: a NewListItem list, an Integer list, and the paging values lastSeq and hasMore.
 * hasMore is an int, so callers test a number rather than a boolean. Unset ints read 0 and unset
 * lists read null.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class NewListData {

    private List<NewListItem> storyList;
    private List<Integer> collectionList;
    private int lastSeq;
    private int hasMore;

    public List<NewListItem> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<NewListItem> storyList) {
        this.storyList = storyList;
    }

    public List<Integer> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<Integer> collectionList) {
        this.collectionList = collectionList;
    }

    public int getLastSeq() {
        return lastSeq;
    }

    public void setLastSeq(int lastSeq) {
        this.lastSeq = lastSeq;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

}
