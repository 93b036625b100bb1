/*
 * Dismisses the delete dialog if one exists and then starts a DeleteAccountTask, so the dialog is
 * gone before the task's loading dialog appears.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

// Confirms account deletion from the delete account dialog
class DeleteAccountClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;
	
	DeleteAccountClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.deleteDialog != null) {
			activity.deleteDialog.dismiss();
		}
		
		// Delete account
		DeleteAccountTask task = new DeleteAccountTask(activity);
		task.execute();
	}
}
