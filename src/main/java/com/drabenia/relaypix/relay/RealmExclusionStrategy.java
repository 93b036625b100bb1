package com.drabenia.relaypix.relay;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Gson skips every field whose declaring class is RealmObject; no class is skipped.
 */
class RealmExclusionStrategy implements ExclusionStrategy {

    final AssignActivity activity;

    RealmExclusionStrategy(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return field.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        return false;
    }

}
