/*
 * Callbacks for a finished collection action and for a general profile update.
 */
package com.drabenia.relaypix.profile;

public interface ProfileUpdateListener {
    public abstract void onCollectionComplete();

    public abstract void onUpdate();
}
