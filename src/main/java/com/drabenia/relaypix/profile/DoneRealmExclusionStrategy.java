package com.drabenia.relaypix.profile;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Gson strategy that skips every field whose declaring class is RealmObject and never skips a whole class.
 */
class DoneRealmExclusionStrategy implements ExclusionStrategy {
    final DoneFragment fragment;

    DoneRealmExclusionStrategy(DoneFragment doneFragment) {
        this.fragment = doneFragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes attributes) {
        // The class must match exactly. Fields declared on RealmObject subclasses are still
        // serialized; only RealmObject's own fields are dropped.
        return attributes.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> klass) {
        // Returning false keeps every class, so filtering happens only field by field.
        return false;
    }
}
