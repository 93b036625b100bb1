package com.drabenia.relaypix.data;
public class CollectionList { public int code; public String message; private CollectionListData data; public CollectionListData getData() { return data; } }
