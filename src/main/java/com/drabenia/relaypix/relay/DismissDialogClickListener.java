/*
 * On click, first returns the activity's send button to its reset state, then dismisses the
 * failure dialog if one exists.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final AssignActivity activity;

    DismissDialogClickListener(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetSendButton();

        if (activity.failDialog != null)
            activity.failDialog.dismiss();
    }

}
