/*
 * Background task that registers the device with Google Cloud Messaging and saves the returned id
 * in AppPreferences. Back on the main thread, it has the activity rebuild its registration options
 * and register the device. The blocking GCM register call runs in doInBackground, and
 * onPostExecute hands control to onGcmRegistered.
 */
package com.drabenia.relaypix.main;

import android.os.AsyncTask;

import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.LogUtil;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, String>
{
    final RelaypixActivity activity;

    GcmRegisterTask(RelaypixActivity activity)
    {
        this.activity = activity;
    }

    protected String doInBackground(Void... params)
    {
        return this.registerGcmInBackground(params);
    }

    protected void onPostExecute(String regId)
    {
        this.onGcmRegistered(regId);
    }

    protected String registerGcmInBackground(Void... params)
    {
        try
        {
            String lGcmRegId = com.google.android.gms.gcm.GoogleCloudMessaging
                    .getInstance(this.activity.getApplicationContext()).register("YOUR_GCM_SENDER_ID");

            LogUtil.info("relaypix-init-gcm",String.format("@ [MainActivity] getGcmRegisterInBackground() new ok... [%s]", lGcmRegId));

            AppPreferences appPref = AppPreferences.getInstance(activity.context);
            appPref.setGcmRegistrationId(lGcmRegId);
        }
        catch (IOException ex)
        {
            // An IOException is only logged and nothing is saved, but onGcmRegistered still runs
            // afterwards.
            LogUtil.info("relaypix-init-gcm",String.format("@ [MainActivity] getGcmRegisterInBackground() fail... [%s]", ex.getMessage()));
        }

        return "";
    }

    protected void onGcmRegistered(String regId)
    {
        // The options come from the activity's buildRegistrationIds, not from the regId argument;
        // signOutRequested is cleared before registerDevice is called.
        this.activity.appOptions = activity.buildRegistrationIds();

        LogUtil.info("Relaypix", String.format("@@ [After getRegId] reqCuckooReg() logined : %s", this.activity.appOptions));

        this.activity.signOutRequested = false;
        this.activity.registerDevice(activity.appOptions);
    }
}
