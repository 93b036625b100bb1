package com.drabenia.relaypix.data;
public class Image extends io.realm.RealmObject {}
