package com.drabenia.relaypix.main;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson exclusion strategy that skips fields whose declaring class is io.realm.RealmObject and never skips
 * whole classes.
 */
class RealmFieldExclusionStrategy implements ExclusionStrategy
{
    final DoingFragment fragment;

    RealmFieldExclusionStrategy(DoingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes)
    {
        return fieldAttributes.getDeclaringClass().equals(io.realm.RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass)
    {
        return false;
    }
}
