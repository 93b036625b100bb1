/*
 * Button handler that closes the activity's update dialog, if there is one, and then finishes the
 * activity.
 */
package com.drabenia.relaypix.main;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener
{
    final RelaypixActivity activity;

    ExitDialogClickListener(RelaypixActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The null check covers the case where no update dialog was ever created.
        if (null != this.activity.updateDialog)
        {
            this.activity.updateDialog.dismiss();
        }

        this.activity.finish();
    }
}
