/*
 * Click handler that dismisses the login activity's alert dialog, if one exists, whenever its view
 * is tapped.
 */
package com.drabenia.relaypix.login;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	DismissOnClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(this.activity.alertDialog != null) {
			this.activity.alertDialog.dismiss();
		}
	}
}
