package com.drabenia.relaypix.data;
public class PhotoView { public int code; public String message; private PhotoViewData data; public PhotoViewData getData() { return data; } }
