/*
 * Opens the main screen first and then closes the crash screen, so this click leaves the user on
 * main.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class CrashConfirmClickListener implements View.OnClickListener {

	final SettingCrashActivity activity;
	
	CrashConfirmClickListener(SettingCrashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.openMain(activity.context);
		activity.closeActivity();
	}
}
