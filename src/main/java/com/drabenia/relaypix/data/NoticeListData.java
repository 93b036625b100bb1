/*
 * Page of notices: lastSeq and hasMore as ints plus a NoticeListItem list, the same paging shape
 * as NewListData and NotificationListData. Unset ints read 0 and the list stays null until set.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class NoticeListData {

    private int lastSeq;
    private int hasMore;
    private List<NoticeListItem> noticeList;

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

    public List<NoticeListItem> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListItem> noticeList) {
        this.noticeList = noticeList;
    }

}
