/*
 * Broadcast receiver that redraws the settings screen's profile view for every broadcast it
 * receives, without reading the intent.
 */
package com.drabenia.relaypix.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileRefreshReceiver extends BroadcastReceiver {
	final SettingActivity activity;

	ProfileRefreshReceiver(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateProfileView();
	}
}
