package com.drabenia.relaypix.data;
public class Seed extends io.realm.RealmObject {}
