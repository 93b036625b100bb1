/*
 * Story view payload: sequence, subject text, like, dislike and subject counts, an int collected
 * value, a RealmList of Image and a list of Subject. It is not a RealmObject itself, so the
 * RealmList here is unmanaged and behaves like an ordinary in-memory list.
 */
package com.drabenia.relaypix.data;

import io.realm.RealmList;

import java.util.List;

public class PhotoViewData {

    private int storySeq;
    private String subject;
    private int likeCount;
    private int dislikeCount;
    private int subjectCount;
    private int collected;
    /**
     * This has the same RealmList<Image> type as PhotoData's imageList, so it can be passed to
     * PhotoData.setImageList, together with the matching storySeq, without conversion.
     */
    private RealmList<Image> imageList;
    private List<Subject> subjectList;

    public int getStorySeq() {
        return storySeq;
    }

    public void setStorySeq(int storySeq) {
        this.storySeq = storySeq;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public RealmList<Image> getImageList() {
        return imageList;
    }

    public void setImageList(RealmList<Image> imageList) {
        this.imageList = imageList;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

}
