package com.drabenia.relaypix.data;
public class NoticeDetailData {}
