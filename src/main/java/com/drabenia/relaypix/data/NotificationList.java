package com.drabenia.relaypix.data;
public class NotificationList { public int code; public String message; private NotificationListData data; public NotificationListData getData() { return data; } }
