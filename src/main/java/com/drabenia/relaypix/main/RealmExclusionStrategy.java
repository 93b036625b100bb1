package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

class RealmExclusionStrategy implements ExclusionStrategy {
    final MyCollectionFragment fragment;

    RealmExclusionStrategy(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Fields whose declaring class is RealmObject are left out of Gson output; classes are never skipped.
        Class<?> cls = fieldAttributes.getDeclaringClass();
        return cls.equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
