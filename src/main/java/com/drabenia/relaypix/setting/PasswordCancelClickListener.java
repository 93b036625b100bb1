package com.drabenia.relaypix.setting;

import android.view.View;

// Finishes the change password screen with a false result
class PasswordCancelClickListener implements View.OnClickListener {
	final SettingChangePasswordActivity activity;
	
	PasswordCancelClickListener(SettingChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finishWithResult(false);
	}
}
