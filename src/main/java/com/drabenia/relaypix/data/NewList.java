package com.drabenia.relaypix.data;
public class NewList { public int code; public String message; private NewListData data; public NewListData getData() { return data; } }
