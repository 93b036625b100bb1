package com.drabenia.relaypix.login.auth.session;

import android.app.Activity;
import android.content.Context;

import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;

/**
 * Login state and OAuth tokens, read from AccountPreferences.
 */
public final class LoginChecker {

	private LoginChecker() {}

	public static boolean isLoggedIn(Context context) {
		// A null context counts as logged out and never reaches AccountPreferences.
		return context != null && AccountPreferences.getInstance().isLoggedIn(context);
	}

	/**
	 * Whether a stored session lets the app sign in automatically. AccountPreferences counts the
	 * user as logged in when both access token and token secret are stored.
	 */
	public static boolean checkSession(Context context) {
		// checkSession and checkLogin give the same answer as isLoggedIn and differ only in their
		// parameter type.
		return isLoggedIn(context);
	}

	public static boolean checkLogin(Activity activity) {
		return isLoggedIn(activity);
	}

	public static String getAccessToken(Context context) {
		return AccountPreferences.getInstance().getAccessToken(context);
	}

	public static String getTokenSecret(Context context) {
		return AccountPreferences.getInstance().getAccessTokenSecret(context);
	}
}
