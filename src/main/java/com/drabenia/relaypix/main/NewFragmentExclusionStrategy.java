package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Gson exclusion rule that drops every field whose declaring class is RealmObject, leaving all classes
 * themselves serializable.
 */
class NewFragmentExclusionStrategy implements ExclusionStrategy {
    final NewFragment owner;

    NewFragmentExclusionStrategy(NewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Matches only the exact declaring class, not subclasses.
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
