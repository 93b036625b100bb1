/*
 * Closes the account screen's delete dialog on click; the null check makes a click harmless when
 * no dialog has been created.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

// Dismisses the delete account dialog
class AccountDismissClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;
	
	AccountDismissClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.deleteDialog != null) {
			activity.deleteDialog.dismiss();
		}
	}
}
