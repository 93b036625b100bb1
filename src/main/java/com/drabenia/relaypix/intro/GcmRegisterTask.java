/*
 * Gets a GCM token in the background, keeps it on the activity and in AppPreferences, then
 * registers the device through SplashActivity.registerCuckoo on the main thread. The messaging
 * instance is created once and reused from the activity. An IOException is only logged, and
 * onPostExecute still calls registerCuckoo with whatever gcmToken the activity holds.
 */
package com.drabenia.relaypix.intro;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.LogUtil;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    GcmRegisterTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (activity.gcmInstance == null) {
                activity.gcmInstance = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
            }
            activity.gcmToken = activity.gcmInstance.register("YOUR_GCM_SENDER_ID");

            AppPreferences.getInstance(activity).setGcmRegistrationId(activity.gcmToken);
        } catch (IOException ex) {
            LogUtil.infoWithCause("Relaypix", "SplashActivity, getGcmRegisterInBackground(), e : ", ex);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.gcmDone = true;
        activity.tokenRequested = true;
        // This is the same option value that onCreate passes when it registers a stored token.
        activity.step = "5";
        activity.registerCuckoo(activity.step);
    }
}
