/*
 * Acts on the choice made in SelectPhotoDialog once the dialog is dismissed, on behalf of
 * SeedPhotoViewActivity. Each source choice is tracked first. Camera and album then open their
 * screens only if the needed permissions are held; otherwise they show a toast and request them.
 * Web search opens directly, and result 99 dismisses the activity's photoDialog and clears the
 * field.
 */
package com.drabenia.relaypix.view.photo;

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
	
	final SeedPhotoViewActivity activity;	
	
	PhotoSourceDismissListener(SeedPhotoViewActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onDismiss(DialogInterface dialog) {

		// Handled results are 0 camera, 1 album, 2 web search and 99 close; any other value does
		// nothing.
		int result = ((SelectPhotoDialog) dialog).getResult();

		// カメラ
		if (result == 0) {
			// トラッキング処理
			StatisticsTracker.track(activity.activityContext, activity.getString(R.string.STATISTICS_Camera));
			if (PermissionChecker.hasPermissions((Activity) activity.activityContext, Constants.CAMERA_PERMISSIONS)) {				
				// Opens the camera screen with zero for both numeric arguments and the call type
				// change_profile, the same values the web search branch uses.
				ActivityNavigator.openCameraViewWithStory(activity.activityContext, 0, 0, "change_profile");
			} else {
				// The request code is 2 here and 0 in the storage branch; the activity's
				// permission-result handler receives the code.
				Toast.makeText(activity.activityContext, R.string.permission_toast, Toast.LENGTH_LONG).show();
				((Activity) activity.activityContext).requestPermissions(Constants.CAMERA_PERMISSIONS, 2);
			}
			// アルバム
		} else if (result == 1) {
			// トラッキング処理
			StatisticsTracker.track(activity.activityContext, activity.getString(R.string.STATISTICS_Album));
			if (PermissionChecker.hasPermissions((Activity) activity.activityContext, Constants.WRITE_STORAGE_PERMISSIONS)) {
				// Only the album path sends an Analytics event in addition to the tracking call.
				Analytics.sendEvent(activity.activityContext, R.string.ga_screen_set_profile_image, R.string.ga_action_album);
				ActivityNavigator.openImagePicker(activity.activityContext);
			} else {
				Toast.makeText(activity.activityContext, R.string.permission_toast, Toast.LENGTH_LONG).show();
				((Activity) activity.activityContext).requestPermissions(Constants.WRITE_STORAGE_PERMISSIONS, 0);
			}
			// ウェブ検索
		} else if (result == 2) {
			// トラッキング処理
			StatisticsTracker.track(activity.activityContext, activity.getString(R.string.STATISTICS_Web_Search));
			ActivityNavigator.openImageSearchWithStory(activity.activityContext, 0, 0, "change_profile");
		} else if (result == 99) {
			activity.photoDialog.dismiss();
			activity.photoDialog = null;
		}
	}
}
