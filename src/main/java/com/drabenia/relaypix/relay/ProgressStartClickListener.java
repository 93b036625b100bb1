/*
 * Click handler whose only action is to ask the activity to request S3 info.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

class ProgressStartClickListener implements View.OnClickListener {

    final AssignActivity activity;

    ProgressStartClickListener(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestS3Info();
    }

}
