/*
 * Opens the main screen and then closes the information web view screen, so the close button
 * leaves the user on main.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class InformationCloseClickListener implements View.OnClickListener {
	final SettingInformationWebViewActivity activity;
	
	InformationCloseClickListener(SettingInformationWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.openMain(activity.context);
		activity.closeActivity();
	}
}
