/*
 * Relays profile-related broadcasts to the activity's profile fragment. The collection-complete
 * action refreshes its fragments, and the like or dislike action updates one story's count. A null
 * or unrecognised action, or a null fragment, does nothing.
 */
package com.drabenia.relaypix.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileBroadcastReceiver extends BroadcastReceiver {
    final ProfileActivity activity;

    ProfileBroadcastReceiver(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intention = intent.getAction();
        if (intention != null) {
            if ("android.intent.action_collection_complete".equals(intention)) {
                if (activity.profileFragment != null) {
                    activity.profileFragment.refreshFragments();
                }
            } else if ("android.intent.action_story_like".equals(intention)) {
                // A missing storySeq, from or count extra defaults to 0 and is passed on
                // unchanged.
                int storySeq = intent.getIntExtra("storySeq", 0);
                int from = intent.getIntExtra("from", 0);
                int count = intent.getIntExtra("count", 0);
                if (activity.profileFragment != null) {
                    activity.profileFragment.updateLikeCount(storySeq, from, count);
                }
            } else if ("android.intent.action_story_dislike".equals(intention)) {
                int storySeq = intent.getIntExtra("storySeq", 0);
                int from = intent.getIntExtra("from", 0);
                int count = intent.getIntExtra("count", 0);
                if (activity.profileFragment != null) {
                    activity.profileFragment.updateDislikeCount(storySeq, from, count);
                }
            }
        }
    }
}
