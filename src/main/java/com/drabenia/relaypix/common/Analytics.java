/*
 * Wraps a single Google Analytics tracker for screen, event and timing hits, gated by two user
 * preferences stored through AppPreferences. getTracker builds the tracker once, applying the
 * crash-report preference and, when logged in, a user id. sendScreen and sendEvent fetch the
 * tracker through getTracker on the application context, so the first hit creates it. The
 * analytics flag is read again on every send, so toggling it takes effect on the next hit. The
 * crash-report flag is pushed into the live tracker when it changes.
 */
package com.drabenia.relaypix.common;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

public class Analytics {

	/**
	 * Preference keys; both flags read as true when they were never saved.
	 */
	public static final String ANALYTICS_KEY = "isAnalytics";
	public static final String CRASH_REPORT_KEY = "isCrashReport";

	/**
	 * Shared by all callers: set once by getTracker and reused after that; setCrashReportEnabled,
	 * applyUserId and sendTiming also read it directly.
	 */
	private static Tracker tracker;

	/**
	 * Synchronized so concurrent first calls create only one tracker; later calls return the
	 * cached instance and ignore the given context.
	 */
	public static synchronized Tracker getTracker(Context context) {

		if (tracker == null) {
			com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context);
			tracker = analytics.newTracker(R.xml.global_tracker);
			tracker.enableExceptionReporting(isCrashReportEnabled(context));
			tracker.enableAdvertisingIdCollection(true);
			// Runs after the field is assigned because applyUserId writes through the static
			// tracker field.
			applyUserId(context);
		}

		return tracker;
	}

	public static boolean isAnalyticsEnabled(Context context) {
		if (context == null) return false;

		AppPreferences pref = AppPreferences.getInstance(context);
		return pref.readBooleanOrDefault(ANALYTICS_KEY, true);
	}

	public static void setAnalyticsEnabled(Context context, boolean enable) {
		if (context == null) return;

		AppPreferences pref = AppPreferences.getInstance(context);
		pref.saveBoolean(ANALYTICS_KEY, enable);
	}

	/**
	 * A null context reports disabled, whereas a preference that was never saved reports enabled.
	 */
	public static boolean isCrashReportEnabled(Context context) {

		if (context == null) return false;

		AppPreferences pref = AppPreferences.getInstance(context);
		return pref.readBooleanOrDefault(CRASH_REPORT_KEY, true);
	}

	public static void setCrashReportEnabled(Context context, boolean enable) {
		if (context == null) return;

		AppPreferences pref = AppPreferences.getInstance(context);
		pref.saveBoolean(CRASH_REPORT_KEY, enable);
		// Before the tracker exists only the preference changes; getTracker reads it when building
		// the tracker.
		if (tracker != null) tracker.enableExceptionReporting(enable);
	}

	/**
	 * Sets the uid field only when logged in, preferring the in-memory UserInfo and falling back
	 * to the saved UserId preference; an empty or missing saved id leaves the field unset.
	 */
	public static void applyUserId(Context context) {

		if (LoginChecker.isLoggedIn(context)) {
			UserInfo info = ServiceInfo.getInstance().getUserInfo();

			if (info != null) {
				tracker.set("&uid", info.userId);
			}else {
				AppPreferences pref = AppPreferences.getInstance(context);
				String userId = pref.readStringOrDefault("UserId", null);
				if (CommonUtils.isNotEmpty(userId)) {
					tracker.set("&uid", userId);
				}
			}
		}
	}

	public static void sendScreen(Context context, int resId) {
		sendScreen(context, false, context.getString(resId));
	}

	public static void sendScreen(Context context, boolean doFlush, int resId) {
		sendScreen(context, doFlush, context.getString(resId));
	}

	public static void sendScreen(final Context context, final boolean doFlush, final String screenName) {

		if (isAnalyticsEnabled(context)) {

			try {
				// Uses the application context so that the tracker created on the first call is
				// not tied to this caller.
				Context ctx = context.getApplicationContext();
				Tracker tracker = getTracker(ctx);
				tracker.setScreenName(screenName);
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				// dispatchLocalHits pushes queued hits out now instead of leaving them queued.
				if (doFlush) {
					com.google.android.gms.analytics.GoogleAnalytics.getInstance(ctx).dispatchLocalHits();
				}
			}catch (Exception e) {
				LogUtil.verbose("Relaypix", "GA - Send Screen Error : " + e);
			}
		}
	}

	public static void sendEvent(Context context, int resIdCategory, int resIdAction) {
		sendEvent(context, false, context.getString(resIdCategory), context.getString(resIdAction), "");
	}

	public static void sendEvent(Context context, int resIdCategory, int resIdAction, int resIdLabel) {
		sendEvent(context, false, context.getString(resIdCategory), context.getString(resIdAction), context.getString(resIdLabel));
	}

	public static void sendEvent(Context context, boolean doFlush, int resIdCategory, int resIdAction, int resIdLabel) {
		sendEvent(context, doFlush, context.getString(resIdCategory), context.getString(resIdAction), context.getString(resIdLabel));
	}

	public static void sendEvent(final Context context, final boolean doFlush, final String category, final String action, final String label) {
		if (isAnalyticsEnabled(context)) {
			try {
				Context ctx = context.getApplicationContext();
				getTracker(ctx).send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
				if (doFlush) {
					com.google.android.gms.analytics.GoogleAnalytics.getInstance(ctx).dispatchLocalHits();
				}
			}catch (Exception e) {
				LogUtil.verbose("Relaypix", "GA - Send Event Error : " + e);
			}
		}
	}

	/**
	 * Unlike the other senders, this uses the static tracker field as it stands and never flushes;
	 * any exception is logged and dropped.
	 */
	public static void sendTiming(final Context context, final String category, final long value, final String name, final String label) {

		if (isAnalyticsEnabled(context)) {

			try {
                tracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(value).setVariable(name).setLabel(label).build());
			}catch (Exception e) {
				LogUtil.verbose("", "GA - Send Event Error : " + e);
			}
		}
	}
}
