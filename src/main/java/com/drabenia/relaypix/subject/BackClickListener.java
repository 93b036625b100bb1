/*
 * Closes the SubjectActivity it holds on any click by calling its closeActivity, which finishes it
 * with a closing animation.
 */
package com.drabenia.relaypix.subject;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SubjectActivity activity;

    BackClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }

}
