/*
 * Handles system locale-change broadcasts, but only while an activity is active. It reloads the
 * Chinese pinyin data when the new locale is Chinese, then asks the server for fresh user info.
 * The request carries the three latest-action times from preferences and reports back to this
 * receiver through onResult. onResult parses the reply and stores it in the ServiceInfo singleton
 * and in preferences, using the context that onReceive saved.
 */
package com.drabenia.relaypix.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.view.ChineseAlphabetManager;
import com.drabenia.relaypix.data.Info;
import com.drabenia.relaypix.data.ServiceInfo;

import java.util.HashMap;

public class RelaypixReceiver extends BroadcastReceiver implements ResultCallback {
    /**
     * Overwritten on every broadcast; onResult runs later and uses whichever context was stored
     * last.
     */
    private Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // An exception here is logged instead of propagating out of onReceive.
        try {
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_LOCALE_CHANGED.equals(action)
                        && Constants.ACTIVE_ACTIVITY != null) {
                    if (ChineseAlphabetManager.getInstance(this.context).isChineseLocale()) {
                        ChineseAlphabetManager.getInstance(this.context).reloadAlphabetData();
                    }
                    requestUserInfo(context);
                }
            }
        } catch (Exception e) {
            Log.e("", "RelaypixReceiver(), e : ", e);
        }
    }

    private void requestUserInfo(Context context) {
        long doingLatestActionTime = AppPreferences.getInstance(this.context)
                .getDoingLatestActionTime();
        long doneLatestActionTime = AppPreferences.getInstance(this.context)
                .getDoneLatestActionTime();
        long notificationLatestActionTime = AppPreferences.getInstance(this.context)
                .getNotificationLatestActionTime();

        // The request names the method under "ref" and carries the built payload as a string under
        // "data".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", context.getString(R.string.GETINFO));
        params.put("data", RequestBuilder
                .buildGetInfoData(this.context, doingLatestActionTime, doneLatestActionTime, notificationLatestActionTime)
                .toString());
        new RequestTask(context, this, false, context.getString(R.string.GETINFO)).execute(params);
    }


    @Override
    public void onResult(ApiResult result) {
        if (ApiClient.checkResult(context, result)){

        	// Only a GETINFO reply is handled; results for any other method are ignored.
        	if(context.getString(R.string.GETINFO).equals(result.getMethod())) {
        		Info info = new Gson().fromJson(result.getData().toString(), Info.class);
                ServiceInfo.getInstance().setData(info.data.userInfo, info.data.appUpdate, info.data.appLink, info.data.appParameter, info.data.notificationCount);
                AppPreferences.getInstance(context).saveString("UserId", info.data.userInfo.userId);
            }
        }
    }
}
