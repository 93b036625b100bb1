package com.drabenia.relaypix.setting;

import android.view.View;

// Finishes the account screen with a false result
class AccountCancelClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;
	
	AccountCancelClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// A false result tells the caller that nothing changed.
		activity.finishWithResult(false);
	}
}
