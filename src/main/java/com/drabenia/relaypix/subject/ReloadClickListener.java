/*
 * Opens the main screen through ActivityNavigator, then asks this activity to close itself through
 * closeActivity.
 */
package com.drabenia.relaypix.subject;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class ReloadClickListener implements View.OnClickListener {
    final SubjectActivity activity;

    ReloadClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openMain(activity.context);
        activity.closeActivity();
    }
}
