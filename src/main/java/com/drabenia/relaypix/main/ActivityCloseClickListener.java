/*
 * Click handler that finishes the owning activity, closing its screen when the view is tapped.
 */
package com.drabenia.relaypix.main;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener {

    final RelaypixActivity owner;

    ActivityCloseClickListener(RelaypixActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {

        owner.finish();
    }
}
