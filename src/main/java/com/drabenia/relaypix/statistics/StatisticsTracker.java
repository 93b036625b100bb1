package com.drabenia.relaypix.statistics;

import android.content.Context;
import android.os.AsyncTask;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.RequestTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Usage statistics. Each event goes out as a statistics request (ref MASHUP_STATISTICS_*) through
 * RequestTask; OpenApiClient turns its "statistics" entries into the ndruk, ndrbn and st_param
 * query fields built here. Failures are silent.
 */
public final class StatisticsTracker {

	private static final String TAG = StatisticsTracker.class.getSimpleName();

	private StatisticsTracker() {}

	/**
	 * Makes sure the ids exist and records the install (STATISTICS_DOWNLOAD, no version recorded
	 * yet) or an app update (STATISTICS_UPDATE, the recorded version differs). The version is
	 * recorded as the request goes out, so each install or update is sent once.
	 */
	public static void init(Context context) {
		if (context == null) return;
		Context app = context.getApplicationContext();
		AppPreferences prefs = AppPreferences.getInstance(app);
		String version = DeviceInfo.getAppVersionName(app);
		int ref;
		// The lock makes the read, compare and write of the recorded version one step. Two
		// concurrent init calls cannot both send the same install or update.
		synchronized (StatisticsTracker.class) {
			// The ids are created and stored before the event goes out, so the request is built
			// with stored values.
			loadIds(app);
			String recorded = prefs.getStatisticsUpdateAppVersion();
			if (recorded == null || recorded.length() == 0) {
				ref = R.string.MASHUP_STATISTICS_DOWNLOAD;
			} else if (!recorded.equals(version)) {
				ref = R.string.MASHUP_STATISTICS_UPDATE;
			} else {
				return;
			}
			// The version is stored before sending, so a failed request is not retried on the next
			// init.
			prefs.setStatisticsUpdateAppVersion(version);
		}
		// Sent outside the lock. send catches and logs its own failures.
		send(app, ref, app.getString(R.string.STATISTICS_DEFAULT), null, null);
	}

	/**
	 * Records one event, code being one of the STATISTICS_* strings.
	 */
	public static void track(Context context, String code) {
		if (context == null) return;
		// Plain events use the DUMMY ref, and code becomes the statistics entry unchanged.
		send(context.getApplicationContext(), R.string.MASHUP_STATISTICS_DUMMY, code, null, null);
	}

	/**
	 * Records that a push message was opened: opt is the push type, pushA the push's statistics
	 * value.
	 */
	public static void recordNotification(Context context, String opt, String pushA) {
		if (context == null) return;
		Context app = context.getApplicationContext();
		// The push entries are added only when pushA is non-empty. With an empty pushA, this is a
		// plain default event.
		send(app, R.string.MASHUP_STATISTICS_DUMMY, app.getString(R.string.STATISTICS_DEFAULT), pushA, opt);
	}

	public static String getNdruk() {
		String[] ids = loadIds(App.getInstance());
		// The result is empty only when App.getInstance() returns null, because loadIds returns
		// null only without a context.
		return ids == null ? "" : ids[0];
	}

	public static String getNdrbn() {
		String[] ids = loadIds(App.getInstance());
		return ids == null ? "" : ids[1];
	}

	/**
	 * The st_param value: a JSON object string, e.g.
	 * {"code":"entrance","appVersion":"1.0.0","osVersion":"14"}.
	 */
	public static String buildStParam(String code) {
		return stParam(code).toString();
	}

	/**
	 * st_param with the doing story in question, doing being "type:value".
	 */
	public static String buildStParamWithDoing(String code, String doing) {
		JSONObject param = stParam(code);
		put(param, "doing", doing);
		return param.toString();
	}

	/**
	 * Both push values are stored as given. A null value leaves its key out.
	 */
	public static String buildStParamWithPush(String code, String pushA, String pushOpt) {
		JSONObject param = stParam(code);
		put(param, "pushA", pushA);
		put(param, "pushOpt", pushOpt);
		return param.toString();
	}

	private static JSONObject stParam(String code) {
		JSONObject param = new JSONObject();
		put(param, "code", code);
		App app = App.getInstance();
		if (app != null) {
			// appVersion is left out when no App instance exists. code and osVersion are always
			// set.
			put(param, "appVersion", DeviceInfo.getAppVersionName(app));
		}
		put(param, "osVersion", DeviceInfo.getOsVersion());
		return param;
	}

	private static void put(JSONObject object, String key, String value) {
		try {
			// Under org.json, putting a null value removes the key, so null fields are simply
			// absent.
			object.put(key, value);
		} catch (JSONException e) {
			// A failed put is logged and its key skipped. The caller still gets the object.
			LogUtil.error(TAG, e.toString());
		}
	}

	/**
	 * {ndruk, ndrbn} from AppPreferences, first making and storing random ones; null without a
	 * context.
	 */
	private static synchronized String[] loadIds(Context context) {
		if (context == null) return null;

		AppPreferences prefs = AppPreferences.getInstance(context.getApplicationContext());
		String ndruk = prefs.getStatisticsNdruk();
		if (ndruk == null || ndruk.length() == 0) {
			// A random UUID with its four dashes removed leaves 32 hex characters.
			ndruk = UUID.randomUUID().toString().replace("-", "");
			prefs.setStatisticsNdruk(ndruk);
		}
		String ndrbn = prefs.getStatisticsNdrbn();
		if (ndrbn == null || ndrbn.length() == 0) {
			ndrbn = UUID.randomUUID().toString().replace("-", "");
			prefs.setStatisticsNdrbn(ndrbn);
		}
		return new String[] { ndruk, ndrbn };
	}

	/**
	 * ref is both the "ref" entry and the RequestTask method.
	 */
	private static void send(Context context, int refId, String code, String pushA, String pushOpt) {
		// Any failure, including a missing string resource, is only logged, and no event is sent.
		try {
			loadIds(context);
			String ref = context.getString(refId);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(ApiClient.KEY_REF, ref);
			params.put(ApiClient.KEY_STATISTICS, code);
			if (pushA != null && pushA.length() > 0) {
				params.put(ApiClient.KEY_STATISTICS_PUSHA, pushA);
				// A null pushOpt becomes empty, so the two push keys are always sent together.
				params.put(ApiClient.KEY_STATISTICS_PUSHOPT, pushOpt == null ? "" : pushOpt);
			}
			// The pool executor keeps statistics out of the queue of the app's own requests.
			new RequestTask(context, null, false, ref).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} catch (Exception e) {
			LogUtil.infoWithCause(TAG, "send(), ", e);
		}
	}
}
