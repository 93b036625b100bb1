package com.drabenia.relaypix.data;
public class Profile extends io.realm.RealmObject {}
