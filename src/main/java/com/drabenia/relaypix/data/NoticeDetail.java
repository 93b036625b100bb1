package com.drabenia.relaypix.data;
public class NoticeDetail { public int code; public String message; private NoticeDetailData data; public NoticeDetailData getData() { return data; } }
