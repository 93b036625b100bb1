package com.drabenia.relaypix.data;
public class NotificationListItem extends io.realm.RealmObject {}
