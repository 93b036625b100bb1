/*
 * Button handler for the maintenance dialog: it dismisses the shared ApiClient.maintenanceDialog
 * if one is set, then calls the retry listener if one was given.
 */
package com.drabenia.relaypix.common.api;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final RetryListener listener;

    RetryClickListener(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (ApiClient.maintenanceDialog != null) {
            ApiClient.maintenanceDialog.dismiss();
        }

        if (listener != null) {
            listener.onRetry();
        }
    }
}
