/*
 * Plain, non-Realm page of collection results: a CollectionListItem list, a paging cursor, a
 * more-pages flag, an owner flag and a Profile.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class CollectionListData {
    private List<CollectionListItem> storyList;
    private int lastSeq;
    /**
     * hasMore and isOwner are ints, not booleans, so they are compared to numbers and read 0 when
     * never set; storyList and profile read null.
     */
    private int hasMore;
    private int isOwner;
    private Profile profile;

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<CollectionListItem> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<CollectionListItem> storyList) {
        this.storyList = storyList;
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
