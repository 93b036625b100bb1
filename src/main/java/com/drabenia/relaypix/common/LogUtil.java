/*
 * Offers logging calls by level, each with a single-message overload, a Throwable overload and a
 * varargs overload, and a formatter that joins log arguments into one string. Each varargs
 * overload passes the matching android.util.Log level and its arguments to one private log method,
 * where any change to output belongs. formatMessage is public and can be called on its own.
 */
package com.drabenia.relaypix.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;

/**
 * 로그 유틸 
 */
public final class LogUtil {
	/**
	 * Both constants are compile-time values; TAG is the shared tag that ImageUtil passes when it
	 * logs caught exceptions.
	 */
	public static final boolean DEBUG = false;
	public static final String TAG = "Relaypix";

	public static void info(String tag, String msg) {}

	public static void warn(String tag, String msg) {}
	
	public static void error(String tag, String msg) {}

	public static void debug(String tag, String msg) {}
	
	public static void verbose(String tag, String msg) {}

	public static void infoWithCause(String tag, String msg, Throwable e) {}
	public static void errorWithCause(String tag, String msg, Throwable e) {}
	public static void debugWithCause(String tag, String msg, Throwable e) {}

	/**
	 * debug log
	 * 
	 * @param tag
	 * @param msgs
	 */
	public static void debug(String tag, Object ...msgs) {
		log(Log.DEBUG, tag, msgs);
	}

	/**
	 * info log
	 * 
	 * @param tag
	 * @param msgs
	 */
	public static void info(String tag, Object ...msgs) {
		log(Log.INFO, tag, msgs);
	}

	/**
	 * error log
	 * 
	 * @param tag
	 * @param msgs
	 */
	public static void error(String tag, Object ...msgs) {
		log(Log.ERROR, tag, msgs);
	}

	/**
	 * verbose log
	 * 
	 * @param tag
	 * @param msgs
	 */
	public static void verbose(String tag, Object ...msgs) {
		log(Log.VERBOSE, tag, msgs);
	}

	/**
	 * warning log
	 * 
	 * @param tag
	 * @param msgs
	 */
	public static void warn(String tag, Object ...msgs) {
		log(Log.WARN, tag, msgs);
	}

	/**
	 * log
	 * 
	 * @param level
	 * @param tag
	 * @param msgs
	 */
	private static void log(int level, String tag, Object ...msgs) {
	}

	/**
	 * make log message
	 * 
	 * @param level
	 * @param tag
	 * @param msgs
	 * @return
	 */
	public static String formatMessage(int level, String tag, Object ...msgs) {
		String messageFormat = null;

		// A null or empty argument array gives "---- no log".
		if (msgs != null && msgs.length > 0) {
			StringBuffer msgBuff = new StringBuffer();
			StringBuffer causeBuff = null;

			for (Object msg : msgs) {
				// A null argument is written as the text "null", with the same single-space
				// separation as plain values.
				if (msg == null) {
					if (msgBuff.length() > 0) {
						msgBuff.append(' ');
					}

					msgBuff.append("null");

				}
				else if (msg instanceof Intent) {
					// Intent and Throwable details go into a separate buffer that is placed after
					// the plain text, so their position among the arguments does not matter.
					if (causeBuff == null) {
						causeBuff = new StringBuffer();
					}

					Intent intent = (Intent) msg;

					causeBuff.append("Intent action : " + intent.getAction());
					causeBuff.append("\n   type : " + intent.getType());
					causeBuff.append("\n   data : " + intent.getData());
					causeBuff.append("\n   extra : ");

					Bundle extras = intent.getExtras();

					if (extras != null) {
						Set<String> keys = extras.keySet();

						for (String key : keys) {
							// Each extra is written as " key => value" on the same line, in the
							// order the bundle's key set gives.
							causeBuff.append(" " + key + " => " + extras.get(key));
						}
					}
				}
				else if (msg instanceof Throwable) {
					Throwable t = (Throwable) msg;
					StringWriter strWriter = new StringWriter();

					PrintWriter prntWriter = new PrintWriter(strWriter);
					// The full stack trace is captured as text; several Throwable or Intent
					// arguments are appended to the buffer one after another with no separator
					// added.
					t.printStackTrace(prntWriter);

					if (causeBuff == null) {
						causeBuff = new StringBuffer();
					}

					causeBuff.append(strWriter.toString());
				}
				else {
					if (msgBuff.length() > 0) {
						msgBuff.append(' ');
					}

					msgBuff.append(msg.toString());
				}
			}

			// The detail block follows a newline: ("a", 5, ex) gives "a 5", a newline, then the
			// stack trace of ex.
			if (causeBuff != null) {
				msgBuff.append('\n');

				msgBuff.append(causeBuff);
			}

			messageFormat = msgBuff.toString();
		}
		else {
			messageFormat = "---- no log";
		}

		return messageFormat;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void init() {
	}

}
