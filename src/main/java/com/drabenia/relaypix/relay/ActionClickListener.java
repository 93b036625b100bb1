/*
 * Forwards every click on the view it is attached to to SeedActivity.startUpload, passing nothing
 * from the view.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{

    final SeedActivity activity;

    ActionClickListener(SeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        this.activity.startUpload();
    }
}
