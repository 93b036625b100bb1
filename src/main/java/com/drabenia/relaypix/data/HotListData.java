/*
 * Plain, non-Realm page of hot stories plus a list of Integer collection numbers, with the same
 * int cursor and int more-pages flag as the other list pages, but no owner flag or Profile.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class HotListData {
    private List<HotListItem> storyList;
    /**
     * Kept beside storyList as a separate list of Integer values; nothing here links an entry to a
     * particular HotListItem.
     */
    private List<Integer> collectionList;
    private int lastSeq;
    private int hasMore;

    public List<HotListItem> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<HotListItem> storyList) {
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
