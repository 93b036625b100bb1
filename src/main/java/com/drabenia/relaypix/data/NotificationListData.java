/*
 * Page of notifications holding lastSeq and hasMore paging ints, a newNotificationCount int, one
 * NotificationListNoticeData and a NotificationListItem list. Unlike NoticeListData, it carries a
 * single notice object beside the list. Unset ints read 0 and unset objects read null.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class NotificationListData {

    private int lastSeq;
    private int hasMore;
    private int newNotificationCount;
    /**
     * Typed as NotificationListNoticeData, which has NoticeData's string fields but neither
     * Parcelable nor Serializable, so it cannot go into an Intent or Bundle as it is.
     */
    private NotificationListNoticeData notice;
    private List<NotificationListItem> notificationList;

    public int getLastSeq() {
        return lastSeq;
    }

    public void setLastSeq(int lastSeq) {
        this.lastSeq = lastSeq;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getNewNotificationCount() {
        return newNotificationCount;
    }

    public void setNewNotificationCount(int newNotificationCount) {
        this.newNotificationCount = newNotificationCount;
    }

    public NotificationListNoticeData getNotice() {
        return notice;
    }

    public void setNotice(NotificationListNoticeData notice) {
        this.notice = notice;
    }

    public List<NotificationListItem> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<NotificationListItem> notificationList) {
        this.notificationList = notificationList;
    }
}
