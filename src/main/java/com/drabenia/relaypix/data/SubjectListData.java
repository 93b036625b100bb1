package com.drabenia.relaypix.data;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;

import java.util.List;

/** 즉석제작 - Subject 리스트 Response 안의 data Sub class */
public class SubjectListData
{
    /**
     * Field carries the realm annotation PrimaryKey; its effect depends on that library.
     */
    @PrimaryKey
    private int storySeq;

    /**
     * The image list uses the realm type RealmList, while the subject lists are plain java.util.List.
     */
    private RealmList<Image> imageList;
    private List<Subject> selectedSubjectList;

    private List<Subject> subjectList;

    private int lastSeq;        // 이전 페이지를 위한 마지막 시퀀스
    /**
     * Stored as an int, not a boolean, so callers compare against a number.
     */
    private int hasMore;        //이전 페이지가 있는지

    public int getStorySeq()
    {
        return storySeq;
    }

    public void setStorySeq(int storySeq)
    {
        this.storySeq = storySeq;
    }

    public RealmList<Image> getImageList()
    {
        return imageList;
    }

    public void setImageList(RealmList<Image> imageList)
    {
        this.imageList = imageList;
    }

    public List<Subject> getSelectedSubjectList()
    {
        return selectedSubjectList;
    }

    public void setSelectedSubjectList(List<Subject> selectedSubjectList)
    {
        this.selectedSubjectList = selectedSubjectList;
    }

    public List<Subject> getSubjectList()
    {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList)
    {
        this.subjectList = subjectList;
    }

    public int getLastSeq()
    {
        return lastSeq;
    }

    public void setLastSeq(int lastSeq)
    {
        this.lastSeq = lastSeq;
    }

    public int getHasMore()
    {
        return hasMore;
    }

    public void setHasMore(int hasMore)
    {
        this.hasMore = hasMore;
    }


}
