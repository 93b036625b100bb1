/*
 * Registers the device with Google Cloud Messaging in the background, stores the registration id
 * only when it differs from the saved one, then posts the setting screen's pending options.
 */
package com.drabenia.relaypix.setting;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.LogUtil;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, String> {
	final SettingActivity activity;
	final int type;
	
	GcmRegisterTask(SettingActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected String doInBackground(Void... params) {
		return checkGcmRegistration(params);
	}
	
	@Override
	protected void onPostExecute(String registrationId) {
		onGcmRegistered(registrationId);
	}
	
	protected String checkGcmRegistration(Void... params) {
		try {
			final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
			String registrationId = gcm.register("YOUR_GCM_SENDER_ID"); //SENDER_ID
			// Comparing first skips a preferences write when the id is unchanged.
			if (!registrationId.equals(AppPreferences.getInstance(activity).getGcmRegistrationId())) {
				AppPreferences.getInstance(activity).setGcmRegistrationId(registrationId);
			}
		} catch (IOException e) {
			// A failed registration is only logged; the task still reaches onGcmRegistered, so the
			// options are posted either way.
			LogUtil.infoWithCause("Relaypix", "SettingActivity, checkGcmRegisterInBackground(), ", e);
		}
		return "";
	}
	
	/**
	 * Clears logoutRequested before posting the options with the type given at construction.
	 */
	protected void onGcmRegistered(String registrationId) {
		activity.logoutRequested = false;
		activity.postAppOptions(activity.pendingOptions, type);
	}
}
