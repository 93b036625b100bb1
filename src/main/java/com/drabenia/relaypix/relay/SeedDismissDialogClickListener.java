/*
 * Click handler that first resets SeedActivity's send button, then dismisses uploadFailDialog if
 * one exists.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

class SeedDismissDialogClickListener implements View.OnClickListener
{
    final SeedActivity activity;

    SeedDismissDialogClickListener(SeedActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view)
    {
        this.activity.resetSendButton();

        if( this.activity.uploadFailDialog != null ) this.activity.uploadFailDialog.dismiss();

    }
}
