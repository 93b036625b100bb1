/*
 * Holds three int counters as a Realm-managed object with plain getters and setters; no field is a
 * key, and each setter stores its argument unchecked.
 */
package com.drabenia.relaypix.data;

import io.realm.RealmObject;

/**
 * Realm row holding a user's story totals, sent with the done and collection pages.
 */
public class Profile extends RealmObject {
    /**
     * Each count stays 0 until a setter or a Realm load fills it.
     */
    private int doneCount;
    private int collectionCount;
    private int likeCount;

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
