/*
 * Realm record whose only column is its primary key, so the table holds at most one row per
 * collectionSeq value.
 */
package com.drabenia.relaypix.data;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class Collection extends RealmObject {

    @PrimaryKey
    private int collectionSeq;

    public int getCollectionSeq() {
        return collectionSeq;
    }

    public void setCollectionSeq(int collectionSeq) {
        this.collectionSeq = collectionSeq;
    }

}
