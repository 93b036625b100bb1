/*
 * Since every class is kept, subclasses of RealmObject keep their own fields. Only fields that
 * RealmObject itself declares are dropped.
 */
package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Same rule as RelayFragmentExclusionStrategy: fields declared by RealmObject are left out.
 */
class RelayFragmentGsonFilter implements ExclusionStrategy {

    final RelayFragment owner;

    RelayFragmentGsonFilter(RelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Exact equals test: a field declared in a subclass does not match.
        return f.getDeclaringClass().equals(RealmObject.class);
    }
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
