/*
 * Close-button handler that just finishes the preview activity, setting no result of its own.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;

class PreviewCloseListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewCloseListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
