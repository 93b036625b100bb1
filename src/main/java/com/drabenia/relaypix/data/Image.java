package com.drabenia.relaypix.data;

import io.realm.RealmObject;

/**
 * Realm row for one photo of a story and the user who added it; kept in the imageList
 * RealmList of PhotoData, DoingPhotoViewData and SubjectListData. It has no key of its own.
 */
public class Image extends RealmObject {
    /**
     * Realm needs the implicit no-argument constructor, so keep one if constructors are added.
     * imageSeq is not a primary key, so one photo can be stored in more than one row.
     */
    private int imageSeq;
    private String imageURL;
    private String thumbnailURL;
    /**
     * Null for a photo with no known owner; callers check it before opening the profile.
     */
    private String userId;
    /**
     * The owner's nickname and profile fields are copied into each row, so a later profile change
     * shows only once the row is stored again.
     */
    private String nickname;
    private String profileURL;
    private String profileThumbnailURL;
    private String countryCode;
    private long createdDate;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfileURL() {
        return profileURL;
    }

    public void setProfileURL(String profileURL) {
        this.profileURL = profileURL;
    }

    public String getProfileThumbnailURL() {
        return profileThumbnailURL;
    }

    public void setProfileThumbnailURL(String profileThumbnailURL) {
        this.profileThumbnailURL = profileThumbnailURL;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
