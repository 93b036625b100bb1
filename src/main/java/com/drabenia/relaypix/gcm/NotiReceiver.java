/*
 * Receives the broadcast fired when a notification from GCMIntentService is tapped and turns its
 * opt, seq, pushA and url extras into navigation. When an activity is registered, opts 2 to 5 are
 * recorded in statistics, and the main screen opens with the push data. Otherwise the splash
 * screen opens with the extras copied into a new intent.
 */
package com.drabenia.relaypix.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.statistics.StatisticsTracker;

public class NotiReceiver extends BroadcastReceiver
{
    public static final String CATEGORY_NOTI = "com.drabenia.relaypix.category.NOTI";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                String opt = intent.getStringExtra("opt");
                String seq = intent.getStringExtra("seq");
                String pushA = intent.getStringExtra("pushA");
                String url = intent.getStringExtra("url");

                Intent newIntent = new Intent();
                newIntent.putExtra("opt", opt);
                newIntent.putExtra("seq", seq);
                newIntent.putExtra("pushA", pushA);
                newIntent.putExtra("url", url);

                if (Constants.ACTIVE_ACTIVITY != null) {
                    // Opt 1 and 6 open without being recorded, and any other number returns
                    // without navigating. A missing or non-numeric opt makes parseInt throw, which
                    // the catch below logs.
                    switch (Integer.parseInt(opt)) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            StatisticsTracker.recordNotification(context, opt, pushA);
                            break;
                        case 1:
                        case 6:
                            break;
                        default:
                            return;
                    }
                    // ACTIVE Activity 가 있을때 로직 수행
                    ActivityNavigator.openMainWithPush(context, opt, seq, pushA, url);
                } else {
                    // The copied extras travel to the splash screen on newIntent.
                    ActivityNavigator.openSplash(context, newIntent);
                }
            }
        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }
    }
}
