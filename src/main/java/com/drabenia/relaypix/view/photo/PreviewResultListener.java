/*
 * Click handler that closes the preview: for the seed and assign call types it opens the main
 * screen, otherwise it returns a canceled result tagged so that the caller closes its photo
 * dialog.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class PreviewResultListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewResultListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ( "seed".equals(activity.callType) || "assign".equals(activity.callType) ) {
            ActivityNavigator.openMain(activity.activityContext);
        } else {
            Intent intent = new Intent();
		    // SeedPhotoViewActivity.onActivityResult dismisses its SelectPhotoDialog when it sees
		    // this "true" on a canceled result.
		    intent.putExtra("selectPhotoDlgClose", "true");
            activity.setResult(Activity.RESULT_CANCELED, intent);
		}

        activity.finish();
    }
}
