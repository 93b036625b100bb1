/*
 * Closes the activity's dialog when the bound view is clicked, and does nothing if the activity
 * holds no dialog.
 */
package com.drabenia.relaypix.subject;

import android.view.View;

// dismiss
class DismissClickListener implements View.OnClickListener {
    final SubjectActivity activity;

    DismissClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
