/*
 * Plain, non-Realm page of finished stories, shaped like CollectionListData but typed to
 * DoneListItem: a story list, a paging cursor, a more-pages flag, an owner flag and a Profile.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class DoneListData {
    private List<DoneListItem> storyList;
    private int lastSeq;
    /**
     * hasMore and isOwner are ints that read 0 when never set; storyList and profile read null.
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

    public List<DoneListItem> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<DoneListItem> storyList) {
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
