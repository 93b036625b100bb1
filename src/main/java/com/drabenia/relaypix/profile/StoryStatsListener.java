/*
 * Reports a new statistic value for one story, together with its source.
 */
package com.drabenia.relaypix.profile;

public interface StoryStatsListener {
    public abstract void onStoryStatsChanged(int story, int from, int value);
}
