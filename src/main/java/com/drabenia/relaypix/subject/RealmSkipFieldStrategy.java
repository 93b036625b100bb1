package com.drabenia.relaypix.subject;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

class RealmSkipFieldStrategy implements ExclusionStrategy {
    final SubjectActivity activity;

    RealmSkipFieldStrategy(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Any field whose declaring class is RealmObject is left out of Gson serialization; classes are never
        // skipped.
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
