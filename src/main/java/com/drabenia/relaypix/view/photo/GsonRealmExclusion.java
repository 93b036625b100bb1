package com.drabenia.relaypix.view.photo;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Makes Gson skip every field whose declaring class is exactly io.realm.RealmObject; subclasses are not
 * matched.
 */
class GsonRealmExclusion implements ExclusionStrategy {
	
	/**
	 * Stored but never read by the strategy.
	 */
	final DoingPhotoViewActivity activity;
	
	GsonRealmExclusion(DoingPhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		return fieldAttributes.getDeclaringClass().equals(io.realm.RealmObject.class);
	}

	@Override
	public boolean shouldSkipClass(Class<?> aClass) {
		return false;
	}
}
