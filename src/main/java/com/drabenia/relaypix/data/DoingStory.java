/*
 * Realm-persisted record for one in-progress story: two sequence numbers, a step, and four
 * numbered image slots that each hold a sequence, thumbnail URL, full URL and creation time. With
 * no @PrimaryKey, Realm treats every saved instance as a new row and offers no upsert by sequence,
 * so whoever writes these must avoid duplicates. All accessors are plain getters and setters with
 * no derived values.
 */
package com.drabenia.relaypix.data;

import io.realm.RealmObject;

public class DoingStory extends RealmObject {

    /**
     * myStorySeq and doingStorySeq are independent columns; nothing here ties one to the other or
     * requires either to be nonzero.
     */
    private int myStorySeq;


    private int doingStorySeq;
    /**
     * A plain int with no range check here.
     */
    private int stepId;

    /**
     * A slot with no image reads imageSeq 0, null URLs and createdDate 0, because those are the
     * Java defaults for fields never set.
     */
    private int imageSeq1;
    private String thumbnailURL1;
    private String imageURL1;
    /**
     * Each slot has its own creation time, so slots can be ordered by time regardless of slot
     * number.
     */
    private long createdDate1;

    private int imageSeq2;
    private String thumbnailURL2;
    private String imageURL2;
    private long createdDate2;

    private int imageSeq3;
    private String thumbnailURL3;
    private String imageURL3;
    private long createdDate3;

    /**
     * This is the last of four fixed slots; supporting more would need new fields, accessors and a
     * Realm schema migration.
     */
    private int imageSeq4;
    private String thumbnailURL4;
    private String imageURL4;
    private long createdDate4;

    public int getMyStorySeq() {
        return myStorySeq;
    }

    public void setMyStorySeq(int myStorySeq) {
        this.myStorySeq = myStorySeq;
    }

    public int getDoingStorySeq() {
        return doingStorySeq;
    }

    public void setDoingStorySeq(int doingStorySeq) {
        this.doingStorySeq = doingStorySeq;
    }

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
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

    public long getCreatedDate1() {
        return createdDate1;
    }

    public void setCreatedDate1(long createdDate1) {
        this.createdDate1 = createdDate1;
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

    public long getCreatedDate2() {
        return createdDate2;
    }

    public void setCreatedDate2(long createdDate2) {
        this.createdDate2 = createdDate2;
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

    public long getCreatedDate3() {
        return createdDate3;
    }

    public void setCreatedDate3(long createdDate3) {
        this.createdDate3 = createdDate3;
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

    public long getCreatedDate4() {
        return createdDate4;
    }

    public void setCreatedDate4(long createdDate4) {
        this.createdDate4 = createdDate4;
    }
}
