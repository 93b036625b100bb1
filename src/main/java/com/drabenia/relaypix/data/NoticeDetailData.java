package com.drabenia.relaypix.data;

/**
 * The body of one notice, read by the notice detail screen.
 */
public class NoticeDetailData {
    /**
     * "TXT" for a text-only notice, "IMG" for one with an image.
     */
    private String noticeType;
    private String title;
    private String imageURL;
    private String content;

    /**
     * Getters only, so app code cannot change a notice once it is built.
     */
    public String getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getContent() {
        return content;
    }
}
