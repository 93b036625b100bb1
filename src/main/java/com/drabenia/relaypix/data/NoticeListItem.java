package com.drabenia.relaypix.data;

/**
 * One row of the notice list; not stored in Realm.
 */
public class NoticeListItem {
    private int noticeSeq;
    private String title;
    private long createdDate;

    /**
     * The seq to pass to RequestBuilder.noticeDetailData to load the whole notice.
     */
    public int getNoticeSeq() {
        return noticeSeq;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
