package com.drabenia.relaypix.common;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public final class DeviceUtils {

	/**
	 * Each check compares SDK_INT with a fixed API level, so its answer never changes while the
	 * app runs.
	 */
	private DeviceUtils() {}

	/** API 21 and up, where the status bar color can be set. */
	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** API 23 and up, where dangerous permissions are granted at run time. */
	public static boolean isMarshmallowOrAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/** Web view scroll bars are left on from API 11 (Honeycomb) up. */
	public static boolean isScrollBarEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
