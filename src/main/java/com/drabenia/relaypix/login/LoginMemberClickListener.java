/*
 * Click handler that closes the member login activity through its animated close path.
 */
package com.drabenia.relaypix.login;

import android.view.View;

class LoginMemberClickListener implements View.OnClickListener {
	final LoginMemberActivity activity;
	
	LoginMemberClickListener(LoginMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.closeWithAnimation();
	}
}
