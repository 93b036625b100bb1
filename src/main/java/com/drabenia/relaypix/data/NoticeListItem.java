package com.drabenia.relaypix.data;
public class NoticeListItem {}
