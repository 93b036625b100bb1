package com.drabenia.relaypix.data;

/**
 * One subject (a short title given to a story) in the subject lists; not stored in Realm.
 * The like and dislike counts are raised in place after a like or dislike succeeds.
 */
public class Subject {
    private int subjectSeq;
    private String userId;
    private String nickname;
    private String profileURL;
    private String profileThumbnailURL;
    private String countryCode;
    private String content;
    private long createdDate;
    private int likeCount;
    private int dislikeCount;
    /**
     * An int flag; 1 when the current user wrote the subject.
     */
    private int isOwner;

    public int getSubjectSeq() {
        return subjectSeq;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileURL() {
        return profileURL;
    }

    public String getProfileThumbnailURL() {
        return profileThumbnailURL;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only the two counts have setters; every other field stays as built.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    /**
     * An int, not a boolean: test it with == 1, because any other value means someone else wrote
     * the subject.
     */
    public int getIsOwner() {
        return isOwner;
    }
}
