package com.drabenia.relaypix.relay;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Gson strategy that skips fields by their declaring class. Whole classes are never skipped.
 */
class SeedRealmExclusionStrategy implements ExclusionStrategy
{

    final SeedActivity activity;

    SeedRealmExclusionStrategy(SeedActivity activity) {
        this.activity = activity;
    }


    // gson 변환 시 RealmObject 클래스에 해당하는 필드는 제외한다
    @Override
    public boolean shouldSkipField(FieldAttributes field)
    {

        // Skips any field whose declaring class is RealmObject.
        return field.getDeclaringClass().equals(RealmObject.class);

    }


    @Override
    public boolean shouldSkipClass(Class<?> clazz)
    {
        // Returning false keeps whole classes, RealmObject subclasses included. Only fields
        // declared on RealmObject itself are dropped.
        return false;
    }
}
