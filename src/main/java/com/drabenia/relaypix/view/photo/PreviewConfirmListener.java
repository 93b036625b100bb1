/*
 * Confirm handler: dismisses any open alertDialog, then finishes the preview with result code 103.
 */
package com.drabenia.relaypix.view.photo;

import android.view.View;

class PreviewConfirmListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog's window from leaking when the activity goes away.
        if ( activity.alertDialog != null)
            activity.alertDialog.dismiss();

        activity.setResult(103);
        activity.finish();
    }
}
