package com.drabenia.relaypix.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler for the update choice of the update dialog: it opens this package's store page.
 */
class UpdateConfirmListener implements View.OnClickListener
{
    final RelaypixActivity activity;

    UpdateConfirmListener(RelaypixActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The market scheme needs a store app to handle it. Without one, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
