/*
 * Realm-persisted card for one story in a collection list: identifiers, a merged image URL, four
 * numbered image slots, a subject, a step, four counters, a creation time and a collected flag.
 * Its field set is identical to DoneListItem's, but as a separate RealmObject subclass it lives in
 * its own Realm table, so rows saved as one type are not seen through the other. Accessors only
 * get and set, with no derived values or validation.
 */
package com.drabenia.relaypix.data;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class CollectionListItem extends RealmObject {

    /**
     * seq is an ordinary column, not the key, so two rows may share a seq value; only storySeq
     * must be unique.
     */
    private int seq;
    /**
     * As the primary key, storySeq allows at most one row per story. Plain copyToRealm throws on a
     * duplicate key, while copyToRealmOrUpdate overwrites the existing row.
     */
    @PrimaryKey
    private int storySeq;
    /**
     * Stored beside the four per-slot URLs; nothing here keeps it in step with them.
     */
    private String mergedImageURL;

    /**
     * Each slot is a fixed triple of sequence, thumbnail URL and full image URL, and an unfilled
     * slot reads 0 and null. A fifth slot would need new fields, new accessors and a Realm schema
     * migration.
     */
    private int imageSeq1;
    private String thumbnailURL1;
    private String imageURL1;

    private int imageSeq2;
    private String thumbnailURL2;
    private String imageURL2;

    private int imageSeq3;
    private String thumbnailURL3;
    private String imageURL3;

    private int imageSeq4;
    private String thumbnailURL4;
    private String imageURL4;

    private String subject;
    private int stepId;
    /**
     * The counters are plain ints set from outside; nothing here increments them or keeps them
     * from going negative.
     */
    private int likeCount;
    private int dislikeCount;
    private int subjectCount;
    private int favoriteCount;
    private long createdDate;
    /**
     * An int flag that reads 0 when never set.
     */
    private int collected;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getStorySeq() {
        return storySeq;
    }

    /**
     * Realm forbids changing a primary key after the object is managed, so set this before copying
     * the object into Realm.
     */
    public void setStorySeq(int storySeq) {
        this.storySeq = storySeq;
    }

    public String getMergedImageURL() {
        return mergedImageURL;
    }

    public void setMergedImageURL(String mergedImageURL) {
        this.mergedImageURL = mergedImageURL;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public int getImageSeq1() {
        return imageSeq1;
    }

    public void setImageSeq1(int imageSeq1) {
        this.imageSeq1 = imageSeq1;
    }

    public String getThumbnailURL1() {
        return thumbnailURL1;
    }

    public void setThumbnailURL1(String thumbnailURL1) {
        this.thumbnailURL1 = thumbnailURL1;
    }

    public String getImageURL1() {
        return imageURL1;
    }

    public void setImageURL1(String imageURL1) {
        this.imageURL1 = imageURL1;
    }

    public int getImageSeq2() {
        return imageSeq2;
    }

    public void setImageSeq2(int imageSeq2) {
        this.imageSeq2 = imageSeq2;
    }

    public String getThumbnailURL2() {
        return thumbnailURL2;
    }

    public void setThumbnailURL2(String thumbnailURL2) {
        this.thumbnailURL2 = thumbnailURL2;
    }

    public String getImageURL2() {
        return imageURL2;
    }

    public void setImageURL2(String imageURL2) {
        this.imageURL2 = imageURL2;
    }

    public int getImageSeq3() {
        return imageSeq3;
    }

    public void setImageSeq3(int imageSeq3) {
        this.imageSeq3 = imageSeq3;
    }

    public String getThumbnailURL3() {
        return thumbnailURL3;
    }

    public void setThumbnailURL3(String thumbnailURL3) {
        this.thumbnailURL3 = thumbnailURL3;
    }

    public String getImageURL3() {
        return imageURL3;
    }

    public void setImageURL3(String imageURL3) {
        this.imageURL3 = imageURL3;
    }

    public int getImageSeq4() {
        return imageSeq4;
    }

    public void setImageSeq4(int imageSeq4) {
        this.imageSeq4 = imageSeq4;
    }

    public String getThumbnailURL4() {
        return thumbnailURL4;
    }

    public void setThumbnailURL4(String thumbnailURL4) {
        this.thumbnailURL4 = thumbnailURL4;
    }

    public String getImageURL4() {
        return imageURL4;
    }

    public void setImageURL4(String imageURL4) {
        this.imageURL4 = imageURL4;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }
}
