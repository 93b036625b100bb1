package com.drabenia.relaypix.common;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;

import com.drabenia.relaypix.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: sizes, dates, countdowns, string checks and encoding.
 */
public final class CommonUtils {

	private static final String TAG = CommonUtils.class.getSimpleName();

	/** formatDate mode: the time of day, e.g. "02:05 PM". */
	public static final int DATE_MODE_TIME = 1;
	/** formatDate mode: "Today" for the current day, otherwise "yyyy.MM.dd". */
	public static final int DATE_MODE_DAY = 2;

	private CommonUtils() {}

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
		// example, 3dp at density 1.5 is 4.5 + 0.5, which gives 5.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * True for null, and for an empty CharSequence.
	 */
	public static boolean isEmpty(Object value) {
		if (value == null) return true;
		// Any other non-null object counts as not empty, even an empty collection or array.
		if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
		return false;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}

	public static boolean isValidEmail(CharSequence email) {
		return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * 6 to 16 characters, no white space.
	 */
	public static boolean isValidPassword(CharSequence password) {
		if (password == null || password.length() < 6 || password.length() > 16) return false;
		for (int i = 0; i < password.length(); i++) {
			if (Character.isWhitespace(password.charAt(i))) return false;
		}
		return true;
	}

	/**
	 * The app's date text: the time of day for today, otherwise "yyyy.MM.dd".
	 */
	public static String formatDate(Context context, long time) {
		if (isToday(time)) {
			return formatDate(context, time, DATE_MODE_TIME);
		}
		return formatDate(time, "yyyy.MM.dd");
	}

	/**
	 * mode 1 (DATE_MODE_TIME): "hh:mm" plus the AM/PM string; mode 2 (DATE_MODE_DAY): "Today" or
	 * "yyyy.MM.dd".
	 */
	public static String formatDate(Context context, long time, int mode) {
		if (mode == DATE_MODE_TIME) {
			// "hh" alone repeats 1 to 12, so the 24-hour hour picks AM or PM. For example, 14:05
			// becomes "02:05" plus the PM string.
			int hour = Integer.parseInt(formatDate(time, "HH"));
			return formatDate(time, "hh:mm") + " "
					+ context.getString(hour >= 12 ? R.string.hour_pm : R.string.hour_am);
		}
		if (isToday(time)) {
			return "Today";
		}
		return formatDate(time, "yyyy.MM.dd");
	}

	public static String formatDate(long time, String pattern) {
		// A new SimpleDateFormat is made per call because the class is not thread-safe. It formats
		// in the device's default time zone and locale.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}

	private static boolean isToday(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// Both year and day of year must match, since day of year alone would also match the same
		// date in another year.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Time left until dueDate (epoch milliseconds) as "HH:mm:ss"; "00:00:00" once it has passed.
	 * Hours are not wrapped at 24.
	 */
	public static String formatTime(long dueDate) {
		long left = dueDate - System.currentTimeMillis();
		if (left <= 0) {
			return "00:00:00";
		}
		// Whole seconds, rounded down. 3,725,400 ms left gives 3725 s, shown as "01:02:05". From
		// 100 hours up, the first field grows past two digits.
		long seconds = left / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	/**
	 * The value of one query parameter of a URL such as "relaypix://notice?seq=12", or null.
	 */
	public static String getQueryParam(String url, String key) {
		if (isEmpty(url) || isEmpty(key)) return null;
		try {
			Uri uri = Uri.parse(url);
			if (uri.isHierarchical()) {
				return uri.getQueryParameter(key);
			}
		} catch (Exception e) {
			// A parse failure is logged and read as a missing parameter. Opaque URIs such as
			// "mailto:x" also give null.
			LogUtil.infoWithCause(TAG, "getQueryParam(), ", e);
		}
		return null;
	}

	/**
	 * "1.2.3" becomes 1002003, so versions compare as ints. Missing or non-numeric parts count as
	 * 0, and only the first three parts are read.
	 */
	public static int parseVersionCode(String version) {
		if (isEmpty(version)) return 0;
		String[] parts = version.trim().split("\\.");
		int code = 0;
		for (int i = 0; i < 3; i++) {
			int part = 0;
			if (i < parts.length) {
				// Keeps only the leading digits of a part: "3beta" becomes "3", and "rc1" becomes
				// "", which counts as 0.
				String digits = parts[i].replaceAll("[^0-9].*$", "");
				if (digits.length() > 0) {
					// At most three digits are read, so each part stays within 999 and keeps its
					// own slot. "1.2.3" gives ((1 * 1000) + 2) * 1000 + 3 = 1002003.
					part = Math.min(Integer.parseInt(digits.length() > 3 ? digits.substring(0, 3) : digits), 999);
				}
			}
			code = code * 1000 + part;
		}
		return code;
	}

	/**
	 * URL-encodes a value as UTF-8; null becomes "".
	 */
	public static String encode(String value) {
		if (value == null) return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch returns the
			// value unencoded only in theory.
			return value;
		}
	}

	/**
	 * Start/end offsets (end exclusive) of each run of emoji characters, in pairs:
	 * [start1, end1, start2, end2, ...].
	 */
	public static ArrayList<Integer> findEmojiRanges(String text) {
		ArrayList<Integer> ranges = new ArrayList<Integer>();
		if (text == null) return ranges;

		int runStart = -1;
		int i = 0;
		while (i < text.length()) {
			// Steps by code point, so a surrogate pair counts once and no range starts or ends
			// inside a pair.
			int codePoint = text.codePointAt(i);
			int next = i + Character.charCount(codePoint);
			if (isEmoji(codePoint)) {
				if (runStart < 0) runStart = i;
			} else if (runStart >= 0) {
				ranges.add(runStart);
				ranges.add(i);
				runStart = -1;
			}
			i = next;
		}
		// Closes a run that reaches the end of the text. "ab" followed by U+1F600 gives [2, 4],
		// because that emoji takes two chars.
		if (runStart >= 0) {
			ranges.add(runStart);
			ranges.add(text.length());
		}
		return ranges;
	}

	private static boolean isEmoji(int codePoint) {
		// Zero width joiner, variation selector 16 and the keycap mark count as emoji, so joined
		// sequences and keycaps stay in one run.
		return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)	// pictographs, emoticons, flags
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)		// symbols, dingbats
				|| (codePoint >= 0x2300 && codePoint <= 0x23FF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| (codePoint >= 0xE0020 && codePoint <= 0xE007F)	// tag characters
				|| codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3
				|| codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299;
	}

	public static void logDebug(String message) {
		LogUtil.debug(TAG, message);
	}
}
