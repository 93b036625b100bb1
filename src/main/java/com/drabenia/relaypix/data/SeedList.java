package com.drabenia.relaypix.data;
public class SeedList { public int code; public String message; private SeedListData data; public SeedListData getData() { return data; } }
