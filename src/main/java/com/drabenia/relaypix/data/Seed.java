package com.drabenia.relaypix.data;

import io.realm.RealmObject;

/**
 * Realm row for one seed photo offered on the relay pick screen. The list is cleared and
 * stored again as a whole, so it has no key of its own.
 */
public class Seed extends RealmObject {
    /**
     * imageSeq is not a Realm key, so storing a page without clearing first can repeat seeds.
     */
    private int imageSeq;
    private String imageURL;
    private String thumbnailURL;

    public int getImageSeq() {
        return imageSeq;
    }

    public void setImageSeq(int imageSeq) {
        this.imageSeq = imageSeq;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
