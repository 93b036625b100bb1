/*
 * Closes the member activity's message dialog on click, and does nothing when that dialog has not
 * been created.
 */
package com.drabenia.relaypix.login;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final LoginMemberActivity activity;
	
	DialogDismissListener(LoginMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(this.activity.messageDialog != null) {
			this.activity.messageDialog.dismiss();
		}
	}
}
