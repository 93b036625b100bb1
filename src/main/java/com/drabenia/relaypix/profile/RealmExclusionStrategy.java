package com.drabenia.relaypix.profile;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class RealmExclusionStrategy implements ExclusionStrategy {
    final CollectionFragment fragment;

    RealmExclusionStrategy(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Fields whose declaring class is io.realm.RealmObject are left out of Gson output.
        return f.getDeclaringClass().equals(io.realm.RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Classes are never skipped; only fields are filtered.
        return false;
    }
}
