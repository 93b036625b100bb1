/*
 * Notice with the same nine string fields as NoticeData, each empty by default, but without
 * Parcelable support.
 */
package com.drabenia.relaypix.data;

public class NotificationListNoticeData {
    public String noticeSeq = "";
    public String priority = "";
    public String noticeType = "";
    public String title = "";
    public String imageURL = "";
    public String displayType = "";
    public String createdDate = "";
    public String updatedDate = "";
    public String content = "";
}
