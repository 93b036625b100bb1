/*
 * Since shouldSkipClass always returns false, every type stays serializable. Fields declared in
 * RealmObject subclasses are kept, because only RealmObject's own fields match.
 */
package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Gson exclusion rule that skips every field whose declaring class is RealmObject.
 */
class RelayFragmentExclusionStrategy implements ExclusionStrategy {

    final RelayFragment owner;

    RelayFragmentExclusionStrategy(RelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(RealmObject.class);
    }
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
