/*
 * Forwards a click to the report screen so that it closes with a cancelled result and no data.
 */
package com.drabenia.relaypix.view.story;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final DeclareActivity activity;

	CloseClickListener(DeclareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeWithoutResult();
	}

}
