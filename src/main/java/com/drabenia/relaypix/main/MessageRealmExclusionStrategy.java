package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson exclusion strategy that skips Realm fields.
 */
class MessageRealmExclusionStrategy implements ExclusionStrategy {

    final MessageFragment fragment;

    MessageRealmExclusionStrategy(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Fields whose declaring class is io.realm.RealmObject are left out of Gson serialization; no class
        // is skipped.
        return fieldAttributes.getDeclaringClass().equals(io.realm.RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
