/*
 * On click, dismisses the activity's timeout dialog when one exists, then retries by calling the
 * activity's requestAssign.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final AssignActivity activity;

    DialogDismissClickListener(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timeoutDialog != null)
            activity.timeoutDialog.dismiss();
        activity.requestAssign();
    }

}
