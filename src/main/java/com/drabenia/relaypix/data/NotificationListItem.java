package com.drabenia.relaypix.data;

import io.realm.RealmObject;

/**
 * Realm row for one notification in the message list. The list is cleared and stored
 * again as a whole, so it has no key of its own.
 */
public class NotificationListItem extends RealmObject {
    /**
     * notificationSeq is not a Realm key, so duplicates are possible. Clearing before each store
     * keeps rows from repeating. Realm also needs the implicit no-argument constructor.
     */
    private int notificationSeq;
    /**
     * Compared as an int code (33, 42, 52 ...) to decide how the row is shown.
     */
    private int notificationType;
    private String content;
    private String subContent;
    private long createdDate;
    /**
     * Seq of the story the notification is about.
     */
    private int mainSeq;
    private int reportType;

    public int getNotificationSeq() {
        return notificationSeq;
    }

    public void setNotificationSeq(int notificationSeq) {
        this.notificationSeq = notificationSeq;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public int getMainSeq() {
        return mainSeq;
    }

    public void setMainSeq(int mainSeq) {
        this.mainSeq = mainSeq;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
