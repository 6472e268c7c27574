/*
 * Static logging gate over android.util.Log, where the shared logLevel decides which of d, e and i
 * write anything: DEBUG lets all three through, INFO lets i and e through, ERROR only e, and NONE
 * silences every call.
 */
package com.pritazo.linkaapikit.module.helpers;

import android.util.Log;

@SuppressWarnings("WeakerAccess")
public class LogHelper {

	/**
	 * Shared by every caller because it is static, so changing it at runtime changes filtering
	 * everywhere at once.
	 */
	public static LogLevel logLevel = LogLevel.DEBUG;
	public String prefix;
	public String suffix;

	public enum LogLevel {
		NONE, ERROR, INFO, DEBUG
	}

	public LogHelper() {
	}

	public static void d(String prefix, String suffix) {
		switch (logLevel) {
		case DEBUG: {
			if (prefix == null) {
				prefix = "null";
			}
			// A null or empty message is logged as the text "null", so each emitted line has a
			// visible body.
			if (suffix == null || suffix.isEmpty()) {
				suffix = "null";
			}
			// Tags get the "LK-" prefix, so a null prefix becomes the tag "LK-null".
			Log.d("LK-" + prefix, suffix);
			LogHelper l = new LogHelper();
			l.prefix = prefix;
			l.suffix = suffix;
			break;
		}
		default:
			return;
		}
	}

	public static void e(String prefix, String suffix) {

		switch (logLevel) {
		case ERROR:
		case INFO:
		case DEBUG:
			if (prefix == null) {
				prefix = "null";
			}
			if (suffix == null || suffix.isEmpty()) {
				suffix = "null";
			}
			Log.e("LK-" + prefix, suffix);
			LogHelper l = new LogHelper();
			l.prefix = prefix;
			l.suffix = suffix;
			break;
		default:
			return;
		}
	}

	public static void i(String prefix, String suffix) {

		switch (logLevel) {
		case INFO:
		case DEBUG:
			if (prefix == null) {
				prefix = "null";
			}
			if (suffix == null || suffix.isEmpty()) {
				suffix = "null";
			}
			Log.i("LK-" + prefix, suffix);
			LogHelper l = new LogHelper();
			l.prefix = prefix;
			l.suffix = suffix;
			break;
		default:
			return;
		}
	}

}
