/*
 * Realm-persisted record for one assignment: its sequence numbers, a step, an int flag, up to
 * three image slots and a due time. Each slot is a fixed group of four numbered fields rather than
 * a list, so each slot is read and written through its own accessors. Because the class extends
 * RealmObject and declares no @PrimaryKey, Realm stores every saved instance as a separate row and
 * cannot upsert by assignSeq.
 */
package com.drabenia.relaypix.data;

import io.realm.RealmObject;

/**
 * Realm needs a public no-argument constructor, which Java supplies here because no constructor is
 * declared; adding a constructor with arguments means an empty one must be declared as well.
 */
public class Assign extends RealmObject {
    private int assignSeq;
    private int stepId;
    /**
     * Held as an int rather than a boolean, so callers compare it to a number, and it reads 0 when
     * never set.
     */
    private int isGet;
    private int doingStorySeq;

    /**
     * An unfilled slot reads imageSeq 0, null URLs and createdDate 0, the Java defaults. Adding,
     * removing or renaming any field here changes the Realm schema and needs a migration.
     */
    private int imageSeq1;
    private String thumbnailURL1;
    private String imageURL1;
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
     * Like the per-slot creation times, this is a long; this class does not fix its unit.
     */
    private long dueDate;

    public int getAssignSeq() {
        return assignSeq;
    }

    public void setAssignSeq(int assignSeq) {
        this.assignSeq = assignSeq;
    }

    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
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

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }
}
