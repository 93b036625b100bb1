/*
 * Closes the information web view screen, with its exit animation, when back is clicked.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

class InformationBackClickListener implements View.OnClickListener {
	final SettingInformationWebViewActivity activity;
	
	InformationBackClickListener(SettingInformationWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.closeActivity();
	}
}
