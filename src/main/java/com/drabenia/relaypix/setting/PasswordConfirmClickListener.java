package com.drabenia.relaypix.setting;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

// Opens the main screen and finishes the change password screen with a true result
class PasswordConfirmClickListener implements View.OnClickListener {
	final SettingChangePasswordActivity activity;
	
	PasswordConfirmClickListener(SettingChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.openMain(activity.context);
		activity.finishWithResult(true);
	}
}
