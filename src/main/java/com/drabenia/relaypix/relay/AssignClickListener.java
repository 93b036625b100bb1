/*
 * Opens the main screen through the assigning activity's context, then asks that activity to close
 * itself.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class AssignClickListener implements View.OnClickListener {

    final AssignActivity activity;

    AssignClickListener(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openMain(activity.context);
        activity.closeScreen();
    }

}
