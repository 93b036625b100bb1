/*
 * Broadcast receiver that passes app-wide refresh events on to the main activity's tab fragments
 * and header marks. Each action string decides which tabs to update. A tab is touched only when
 * both its tabInfos entry and that entry's fragment are non-null. The fragment is then cast to the
 * type this code expects at that index: 0 gallery, 1 doing, 3 profile, 4 notification. The
 * new-story action also sets flags in Constants and posts a delayed NotificationAlerter. A null or
 * unlisted action does nothing.
 */
package com.drabenia.relaypix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;

class MainActivityHolder extends BroadcastReceiver {

	final RelaypixActivity owner;
	
	MainActivityHolder(RelaypixActivity owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final String action = intent.getAction();
		
		if (action != null) {
			
			// Login and logout are handled the same way: marks first, then the gallery, doing,
			// profile and notification tabs reload.
			if ("android.intent.action_login_refresh".equals(action) || "android.intent.action_logout_refresh".equals(action)) {

				owner.refreshNewMarks();

				if (owner.tabInfos[0] != null) {
					if (owner.tabInfos[0].fragment != null) {
						// The casts rely on the fixed slot order; a different fragment type at an
						// index throws ClassCastException.
						GalleryFragment fragment = (GalleryFragment) owner.tabInfos[0].fragment;
						fragment.refreshAll();
					}
				}

				if (owner.tabInfos[1] != null) {
					if (owner.tabInfos[1].fragment != null) {
						DoingFragment fragment = (DoingFragment) owner.tabInfos[1].fragment;
						fragment.reload(false);
					}
				}

				if (owner.tabInfos[3] != null) {
					if (owner.tabInfos[3].fragment != null) {
						MyProfileFragment fragment = (MyProfileFragment) owner.tabInfos[3].fragment;
						fragment.reloadTabs();
					}
				}

				if (owner.tabInfos[4] != null) {
					if (owner.tabInfos[4].fragment != null) {

						NotificationFragment fragment = (NotificationFragment) owner.tabInfos[4].fragment;
						fragment.reloadMessages();
					}
				}
			}

			else if ("android.intent.action_collection_complete".equals(action)) {

				if (owner.tabInfos[0] != null) {
					if (owner.tabInfos[0].fragment != null) {
						GalleryFragment fragment = (GalleryFragment) owner.tabInfos[0].fragment;
						fragment.refreshLists();
					}
				}

				if (owner.tabInfos[3] != null) {
					if (owner.tabInfos[3].fragment != null) {
						MyProfileFragment fragment = (MyProfileFragment) owner.tabInfos[3].fragment;
						fragment.onDataRefreshed();
					}
				}
			}

			else if ("android.intent.action_story_like".equals(action)) {

				// Missing extras default to 0, so a broadcast without storySeq passes seq 0 to
				// both fragments.
				int seq = intent.getIntExtra("storySeq", 0);
				int from = intent.getIntExtra("from", 0);
				int count = intent.getIntExtra("count", 0);

				if (owner.tabInfos[0] != null) {
					if (owner.tabInfos[0].fragment != null) {
						GalleryFragment fragment = (GalleryFragment) owner.tabInfos[0].fragment;
						fragment.updateItem(seq, from, count);
					}
				}

				if (owner.tabInfos[3] != null) {
					if (owner.tabInfos[3].fragment != null) {
						MyProfileFragment fragment = (MyProfileFragment) owner.tabInfos[3].fragment;
						fragment.updateNewMark(seq, from, count);
					}
				}
			}

			else if ("android.intent.action_story_dislike".equals(action)) {

				int seq = intent.getIntExtra("storySeq", 0);
				int from = intent.getIntExtra("from", 0);
				int count = intent.getIntExtra("count", 0);

				if (owner.tabInfos[0] != null) {
					if (owner.tabInfos[0].fragment != null) {
						GalleryFragment fragment = (GalleryFragment) owner.tabInfos[0].fragment;
						// The dislike branch takes the same extras as the like branch, but calls
						// markItem and clearNewMark instead.
						fragment.markItem(seq, from, count);
					}
				}

				if (owner.tabInfos[3] != null) {
					if (owner.tabInfos[3].fragment != null) {
						MyProfileFragment fragment = (MyProfileFragment) owner.tabInfos[3].fragment;
						fragment.clearNewMark(seq, from, count);
					}
				}
			}

			else if ("android.intent.action_my_profile_refresh".equals(action)) {

				if (owner.tabInfos[1] != null) {
					if (owner.tabInfos[1].fragment != null) {
						DoingFragment fragment = (DoingFragment) owner.tabInfos[1].fragment;
						fragment.refreshProfile();
					}
				}

				if (owner.tabInfos[3] != null) {
					if (owner.tabInfos[3].fragment != null) {
						MyProfileFragment fragment = (MyProfileFragment) owner.tabInfos[3].fragment;
						fragment.refreshProfile();
					}
				}
			}

			else if ("android.intent.action_new_story_refresh".equals(action)) {

				// Posted for every new-story broadcast, whatever the stepId; Handler() binds to
				// the looper of the thread running onReceive.
				new Handler().postDelayed(new NotificationAlerter(this), 500);

				int stepId = intent.getIntExtra("stepId", 0);
				int storySeq = intent.getIntExtra("storySeq", 0);

				// Step 4 also stops done selection on the profile tab, sets the global refresh
				// flag and shows the done icon; the gallery refresh below runs for any step.
				if (stepId == 4) {

					if (owner.tabInfos[3] != null) {
						if (owner.tabInfos[3].fragment != null) {
							MyProfileFragment fragment = (MyProfileFragment) owner.tabInfos[3].fragment;
							fragment.disableDoneSelection();
						}
					}

					Constants.IS_REFRESH_NEEDED = true;
					owner.setDoneNewIconVisible(true);
				}

				if (owner.tabInfos[0] != null) {
					if (owner.tabInfos[0].fragment != null) {
						GalleryFragment fragment = (GalleryFragment) owner.tabInfos[0].fragment;
						fragment.refreshNew();
					}
				}

				// Example: stepId 4 reloads the doing tab with statistics, passing seq and step as
				// strings; stepId 2 does a plain reload, may set IS_FIRST_RUN and shows the doing
				// icon; stepId 0 or 5 leaves the doing tab alone.
				if (owner.tabInfos[1] != null && owner.tabInfos[1].fragment != null) {

					if (stepId == 4) {
						DoingFragment fragment = (DoingFragment) owner.tabInfos[1].fragment;
						fragment.reloadWithStatistics(String.valueOf(storySeq), String.valueOf(stepId), false);
					}
					else if (stepId > 0 && stepId < 4) {
						DoingFragment fragment = (DoingFragment) owner.tabInfos[1].fragment;
						fragment.reload(false);

						if (!TutorialManager.isTutorialRead(owner.context, Tutorial.DOING_STEP1)) {
							Constants.IS_FIRST_RUN = true;
						}

						owner.showGnbDoingIcon();
					}
				}
				else if (stepId > 0 && stepId < 4) {

					if (!TutorialManager.isTutorialRead(owner.context, Tutorial.DOING_STEP1)) {
						Constants.IS_FIRST_RUN = true;
					}

					owner.showGnbDoingIcon();
				}
			}

			else if ("android.intent.action_done_new_mark_refresh".equals(action)) {

				owner.setDoneNewIconVisible(false);
			}

			else if ("android.intent.action_notification_new_mark_refresh".equals(action)) {

				// The mark is cleared only when neither the upload nor the download flag is set;
				// the notification timers in this package clear those flags when they finish.
				if (!Constants.IS_UPLOADING && !Constants.IS_DOWNLOADING)
					owner.setNotificationNewIconVisible(false);
			}
		}
	}
}
