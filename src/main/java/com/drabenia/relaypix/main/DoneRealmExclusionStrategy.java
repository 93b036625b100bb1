package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson exclusion strategy that drops every field whose declaring class is io.realm.RealmObject, so such
 * fields are never serialized.
 */
class DoneRealmExclusionStrategy implements ExclusionStrategy {
    final MyDoneFragment doneFragment;

    DoneRealmExclusionStrategy(MyDoneFragment fragment) {
        this.doneFragment = fragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // The class must match exactly. Fields declared in RealmObject subclasses are still
        // serialized; only RealmObject's own fields are dropped.
        return (f.getDeclaringClass().equals(io.realm.RealmObject.class));
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
