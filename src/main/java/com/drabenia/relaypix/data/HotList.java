package com.drabenia.relaypix.data;
public class HotList { public int code; public String message; private HotListData data; public HotListData getData() { return data; } }
