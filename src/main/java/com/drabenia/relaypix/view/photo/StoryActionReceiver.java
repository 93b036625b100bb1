/*
 * Keeps the photo view activity's like and dislike counters and collect button in line with
 * broadcasts. Like and dislike broadcasts for the story on screen raise a counter only to a larger
 * count, and any broadcast whose from extra is 12 is ignored. A collection-complete broadcast
 * checks whether the story's sequence is among CollectionManager's collections and sets the
 * button's selected state to match.
 */
package com.drabenia.relaypix.view.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.main.CollectionManager;

import java.util.List;

class StoryActionReceiver extends BroadcastReceiver {
	private final PhotoViewActivity activity;

	StoryActionReceiver(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if ("android.intent.action_story_like".equals(action)) {
				// Missing extras default to 0, so a broadcast without storySeq only matches an
				// activity whose storySeq is 0.
				int storySeq = intent.getIntExtra("storySeq", 0);
				int from = intent.getIntExtra("from", 0);
				int likeCount = intent.getIntExtra("count", 0);
				if (from != 12
						&& this.activity.storySeq == storySeq
						&& Integer.parseInt(this.activity.likeCountText.getText().toString()) < likeCount) {
					this.activity.likeCountText.setText(String.valueOf(likeCount));
				}
			} else if ("android.intent.action_story_dislike".equals(action)) {
				int storySeq = intent.getIntExtra("storySeq", 0);
				int from = intent.getIntExtra("from", 0);
				int disLikeCount = intent.getIntExtra("count", 0);
				if (from != 12
						&& this.activity.storySeq == storySeq
						&& Integer.parseInt(this.activity.dislikeCountText.getText().toString()) < disLikeCount) {
					this.activity.dislikeCountText.setText(String.valueOf(disLikeCount));
				}
			} else if ("android.intent.action_collection_complete".equals(action)) {

				// With a null or empty collection list, isCollected stays false and the button is
				// deselected.
				boolean isCollected = false;
				List<Collection> collections = CollectionManager.getInstance(this.activity.context).getCollections();
				if (collections != null && collections.size() > 0) {
					for (Collection collection : collections) {
						if (collection.getCollectionSeq() == this.activity.storySeq) {
							isCollected = true;
							break;
						}
					}
				}
				if (this.activity.collectButton != null) {
					if (isCollected) {
						this.activity.collectButton.setSelected(true);
					} else {
						this.activity.collectButton.setSelected(false);
					}
				}
			}

		}
	}
}
