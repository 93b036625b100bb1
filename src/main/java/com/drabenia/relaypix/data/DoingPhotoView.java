package com.drabenia.relaypix.data;
public class DoingPhotoView { public int code; public String message; private DoingPhotoViewData data; public DoingPhotoViewData getData() { return data; } }
