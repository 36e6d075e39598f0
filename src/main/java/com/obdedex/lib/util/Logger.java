/*
 * Routes tagged messages to android Log at a chosen priority, but prints nothing until enable()
 * has been called. There is no way to switch it off again.
 */
package com.obdedex.lib.util;

import android.util.Log;

public final class Logger {

	/**
	 * Volatile, so an enable() call on one thread is seen by logging on other threads.
	 */
	private volatile static boolean enabled = false;

	public static void enable() {
		enabled = true;
	}

	public static void debug(String tag, String msg, Object... params) {
		logMessage(tag, Log.DEBUG, null, msg, params);
	}

	public static void info(String tag, String msg, Object... params) {
		logMessage(tag, Log.INFO, null, msg, params);
	}

	public static void warn(String tag, String msg, Object... params) {
		logMessage(tag, Log.WARN, null, msg, params);
	}

	public static void error(String tag, String msg, Object... params) {
		logMessage(tag, Log.ERROR, null, msg, params);
	}

	public static void error(String tag, String msg, Throwable error) {
		// Java picks this overload over the varargs one when the third argument is a Throwable.
		logMessage(tag, Log.ERROR, error, msg);
	}

	private static void logMessage(String tag, int priority, Throwable error, String msg, Object... params) {
		if (enabled) {
			String resultMsg;
			if (params != null && params.length > 0) {
				// For example, "%d items" with params {3} prints "3 items". Without params, a msg
				// containing '%' is printed unchanged.
				resultMsg = String.format(msg, params);
			} else {
				resultMsg = msg;
			}
			if (error != null) {
				// Appends the stack trace on a new line and falls back to the throwable's message
				// when msg is null.
				resultMsg = String.format("%1$s\n%2$s", (resultMsg != null) ? resultMsg : error.getMessage(), Log.getStackTraceString(error));
			}
			Log.println(priority, tag, resultMsg);
		}
	}
}
