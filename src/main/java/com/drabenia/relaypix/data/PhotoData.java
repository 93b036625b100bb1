/*
 * Realm record linking a story sequence to its list of Image objects.
 */
package com.drabenia.relaypix.data;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

public class PhotoData extends RealmObject {

    /**
     * As the primary key, storySeq allows one row per story. copyToRealmOrUpdate replaces an
     * existing row, while copyToRealm with a key already in use throws.
     */
    @PrimaryKey
    private int storySeq;
    private RealmList<Image> imageList;

    public int getStorySeq() {
        return storySeq;
    }

    public void setStorySeq(int storySeq) {
        this.storySeq = storySeq;
    }

    public RealmList<Image> getImageList() {
        return imageList;
    }

    public void setImageList(RealmList<Image> imageList) {
        this.imageList = imageList;
    }

}
