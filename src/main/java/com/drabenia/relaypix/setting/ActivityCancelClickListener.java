package com.drabenia.relaypix.setting;

import android.view.View;

// Finishes the setting screen with a false result
class ActivityCancelClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	ActivityCancelClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finishWithResult(false);
	}
}
