package com.drabenia.relaypix.data;

/**
 * Unread badge counts, one per tab.
 */
public class NotificationCountInfo {
    public int newNotificationCount; // 알림 새 알림 카운트
    public int newDoingCount; // 진행중 새 알림 카운트
    public int newDoneCount; // 완료 새 알림 카운트
}
