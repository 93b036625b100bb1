package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson exclusion strategy that skips Realm fields.
 */
class HotRealmExclusionStrategy implements ExclusionStrategy {

    final HotFragment fragment;

    HotRealmExclusionStrategy(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Fields whose declaring class is io.realm.RealmObject are left out of Gson serialization, and every
        // class is still allowed.
        return fieldAttributes.getDeclaringClass().equals(io.realm.RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
