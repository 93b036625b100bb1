/*
 * Closes the crash screen through its closeActivity method when the attached view is clicked.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

class CrashCloseClickListener implements View.OnClickListener {

	final SettingCrashActivity activity;
	
	CrashCloseClickListener(SettingCrashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.closeActivity();	
	}
}
