/*
 * Acts on the choice recorded in the photo selection dialog once it closes. Its getResult value
 * picks the source: 0 camera, 1 album, 2 web search, 99 drop the dialog, and any other value does
 * nothing. Camera and album first log a statistic and check permissions, opening the source only
 * when they are granted.
 */
package com.drabenia.relaypix.setting;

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

// Event handler for profile image capture method selection dialog
class ProfileImageDialogDismissListener implements DialogInterface.OnDismissListener {
	final SettingAccountActivity activity;
	
	ProfileImageDialogDismissListener(SettingAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The cast throws ClassCastException if this listener is attached to any dialog other than
		// a SelectPhotoDialog.
		SelectPhotoDialog dialogInstance = (SelectPhotoDialog) dialog;
		
		int result = dialogInstance.getResult();
		if (result == 0) {
			// Camera
			StatisticsTracker.track(activity.context, activity.getString(R.string.STATISTICS_Camera));
			// Without camera permission a toast is shown and the permissions are requested with
			// request code 2 instead of opening the camera.
			if (PermissionChecker.hasPermissions((Activity)activity.context, Constants.CAMERA_PERMISSIONS)) {
				ActivityNavigator.openCameraViewWithStory(activity, 0, 0, "change_profile");
			} else {
				Toast.makeText(activity.context, R.string.permission_toast, Toast.LENGTH_LONG).show();
				((Activity)activity.context).requestPermissions(Constants.CAMERA_PERMISSIONS, 2);
			}
		} else if (result == 1) {
			// Album
			StatisticsTracker.track(activity.context, activity.getString(R.string.STATISTICS_Album));
			// Album checks the write-storage set and requests with code 0, so a permission result
			// can be told apart from the camera's code 2.
			if(PermissionChecker.hasPermissions((Activity)activity.context, Constants.WRITE_STORAGE_PERMISSIONS)) {
				Analytics.sendEvent(activity.context, R.string.ga_screen_set_profile_image, R.string.ga_action_album);
				ActivityNavigator.openImagePicker(activity);
			} else {
				Toast.makeText(activity.context, R.string.permission_toast, Toast.LENGTH_LONG).show();
				((Activity)activity.context).requestPermissions(Constants.WRITE_STORAGE_PERMISSIONS, 0);
			}
		} else if (result == 2) {
			// Web Search
			StatisticsTracker.track(activity.context, activity.getString(R.string.STATISTICS_Web_Search));
			ActivityNavigator.openImageSearchWithStory(activity, 0, 0, "change_profile");
		} else if (result == 99) {
			// Remove dialog
			activity.photoDialog.dismiss();
			// Clears the activity's reference after dismissing the dialog.
			activity.photoDialog = null;
		}
	}
}
