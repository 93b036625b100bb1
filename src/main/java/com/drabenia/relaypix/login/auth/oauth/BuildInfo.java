/*
 * A lazily created singleton loads both consumer values once, on the first getInstance call, and
 * keeps them for the life of the process.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;
import android.os.Build;

import com.drabenia.relaypix.R;

/**
 * The OAuth consumer key and secret (string resources) and the device build string for the user
 * agent.
 */
public class BuildInfo {
	private static BuildInfo instance;

	private final String consumerKey;
	private final String consumerSecret;

	private BuildInfo(Context context) {
		consumerKey = context.getString(R.string.sklogin_consumer_key);
		consumerSecret = context.getString(R.string.sklogin_consumer_key_secret);
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized BuildInfo getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context rather than an activity; later calls ignore their
			// argument.
			instance = new BuildInfo(context.getApplicationContext());
		}
		return instance;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public String getInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
