/*
 * Hands every incoming broadcast to GCMIntentService under a wake lock, by redirecting the same
 * intent to that service.
 */
package com.drabenia.relaypix.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GCMReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        // Reports success back to an ordered broadcast's sender.
        setResultCode(Activity.RESULT_OK);
    }
}
