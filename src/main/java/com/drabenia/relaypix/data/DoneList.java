package com.drabenia.relaypix.data;
public class DoneList { public int code; public String message; private DoneListData data; public DoneListData getData() { return data; } }
