/*
 * Fetches the country code and collect type in the background when no country code is stored yet,
 * then marks statistics as done on SplashActivity and posts message 1 to its handler. That message
 * re-enters SplashActivity.onLoadReady, which now sees statsDone set and moves on to the main
 * screen.
 */
package com.drabenia.relaypix.intro;

import android.os.AsyncTask;
import android.os.Message;

import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.session.StatsFetcher;

import java.util.HashMap;

class CountryCodeTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    CountryCodeTask(final SplashActivity activity) {
        this.activity = activity;
    }

	@Override
	protected Void doInBackground(Void... params) {
		AccountPreferences prefs = AccountPreferences.getInstance();
		// When a country code is already stored, the fetch is skipped, but onPostExecute still
		// runs and signals the activity.
		if (CommonUtils.isEmpty(prefs.getCountryCode(activity.activity))) {
			HashMap<String, String> result = StatsFetcher.fetch(activity.activity);
			// A key missing from the fetched map passes null to the save call.
			prefs.saveCountryCode(activity.activity, result.get("stats_country_cd"));
			prefs.saveCountryCollectType(activity.activity, result.get("stats_country_collect_type"));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
        activity.statsDone = true;
        Message msg = Message.obtain(activity.handler, 1, 0, 0, null);
        activity.handler.sendMessage(msg);
	}
}
