package com.drabenia.relaypix.data;
public class NoticeList { public int code; public String message; private NoticeListData data; public NoticeListData getData() { return data; } }
