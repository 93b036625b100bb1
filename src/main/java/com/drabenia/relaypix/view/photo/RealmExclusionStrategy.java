package com.drabenia.relaypix.view.photo;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * This strategy tells Gson to skip every field whose declaring class is io.realm.RealmObject, and it never
 * skips a whole class.
 */
class RealmExclusionStrategy implements ExclusionStrategy {
	private final PhotoViewActivity activity;

	RealmExclusionStrategy(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes f) {

		return f.getDeclaringClass().equals(io.realm.RealmObject.class);
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
}
