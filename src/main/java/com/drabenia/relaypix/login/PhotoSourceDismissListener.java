/*
 * Acts on the choice from the profile-photo SelectPhotoDialog when it is dismissed. Result 0 opens
 * the camera, 1 opens the image picker and 2 opens the image web search, each first tracked with
 * StatisticsTracker. Result 99 dismisses the dialog and clears the activity's reference to it, and
 * any other value does nothing. The camera and album choices check their permissions first, and
 * when these are missing they show a toast and request them instead of opening a screen.
 */
package com.drabenia.relaypix.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.PermissionChecker;
import com.drabenia.relaypix.common.dialog.SelectPhotoDialog;
import com.drabenia.relaypix.statistics.StatisticsTracker;

class PhotoSourceDismissListener implements DialogInterface.OnDismissListener {

    final LoginSignUpActivity activity;

    PhotoSourceDismissListener(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog must be a SelectPhotoDialog, or this cast throws.
        int result = ((SelectPhotoDialog)dialog).getResult();

        if(result == 0) {
            StatisticsTracker.track(activity.context, activity.getString(R.string.STATISTICS_Camera));

            if (PermissionChecker.hasPermissions((Activity)activity.context, Constants.CAMERA_PERMISSIONS)) {
                ActivityNavigator.openCameraViewWithStory(activity, 0, 0, "login_signup");
            } else {
                // Request code 2 is used for the camera and 0 for storage, so the permission
                // result can tell the two requests apart.
                Toast.makeText(activity.context, R.string.permission_toast, Toast.LENGTH_LONG).show();
                ((Activity)activity.context).requestPermissions(Constants.CAMERA_PERMISSIONS, 2);
            }

        } else if(result == 1) {
            StatisticsTracker.track(activity.context, activity.getString(R.string.STATISTICS_Album));

            if (PermissionChecker.hasPermissions((Activity)activity.context, Constants.WRITE_STORAGE_PERMISSIONS)) {
                // The analytics event is sent only when the picker actually opens, not when a
                // permission is missing.
                Analytics.sendEvent(activity.context, R.string.ga_screen_set_profile_image, R.string.ga_action_album);
                ActivityNavigator.openImagePicker(activity);
            } else {
                Toast.makeText(activity.context, R.string.permission_toast, Toast.LENGTH_LONG).show();
                ((Activity)activity.context).requestPermissions(Constants.WRITE_STORAGE_PERMISSIONS, 0);
            }


        } else if(result == 2) {
            StatisticsTracker.track(activity.context, activity.getString(R.string.STATISTICS_Web_Search));
            ActivityNavigator.openImageSearchWithStory(activity, 0, 0, "login_signup");
        } else if(result == 99) {
            activity.photoDialog.dismiss();
            activity.photoDialog = null;
        }
    }
}
