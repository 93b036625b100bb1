package com.drabenia.relaypix.data;
public class SubjectList { public int code; public String message; private SubjectListData data; public SubjectListData getData() { return data; } }
