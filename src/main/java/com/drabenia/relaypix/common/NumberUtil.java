package com.drabenia.relaypix.common;

public final class NumberUtil {

	private NumberUtil() {}

	/**
	 * The int value of text, or defaultValue when text is null or not a number.
	 */
	public static int parseInt(String text, int defaultValue) {
		if (text == null) return defaultValue;
		try {
			// Surrounding white space is trimmed first, so " 42 " gives 42; "4.2" and values past
			// the int range give defaultValue.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
