/*
 * Realm record that pairs a doing story's sequence number, used as the primary key, with a
 * RealmList of Image objects, so each story has at most one stored image list.
 */
package com.drabenia.relaypix.data;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

public class DoingPhotoViewData extends RealmObject {

    @PrimaryKey
    private int doingStorySeq;
    private RealmList<Image> imageList;

    public int getDoingStorySeq() {
        return doingStorySeq;
    }

    public void setDoingStorySeq(int doingStorySeq) {
        this.doingStorySeq = doingStorySeq;
    }

    public RealmList<Image> getImageList() {
        return imageList;
    }

    public void setImageList(RealmList<Image> imageList) {
        this.imageList = imageList;
    }
}
