/*
 * Dismisses the change-password screen's password dialog on click; the null check makes a click
 * harmless when no dialog exists.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

// Dismisses the password dialog
class PasswordDismissClickListener implements View.OnClickListener {
	final SettingChangePasswordActivity activity;
	
	PasswordDismissClickListener(SettingChangePasswordActivity activity) {
		this.activity = activity;
	};
	
	@Override
	public void onClick(View view) {
		if (activity.passwordDialog != null) {
			activity.passwordDialog.dismiss();
		}
	}
}
