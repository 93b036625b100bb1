/*
 * Text watcher that calls the change-password screen's updateConfirmButton after every edit of a
 * field it watches. The two earlier callbacks do nothing, so the check always sees the finished
 * text.
 */
package com.drabenia.relaypix.setting;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
	final SettingChangePasswordActivity activity;

	PasswordTextWatcher(SettingChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateConfirmButton();
	}
}
