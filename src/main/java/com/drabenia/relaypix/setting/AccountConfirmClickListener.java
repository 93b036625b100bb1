package com.drabenia.relaypix.setting;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

// Opens the main screen and finishes the account screen with a true result
class AccountConfirmClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;
	
	AccountConfirmClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// The main screen is started before this screen finishes, so the user lands on main and
		// not on the previous screen.
		ActivityNavigator.openMain(activity.context);
		activity.finishWithResult(true);
	}
}
