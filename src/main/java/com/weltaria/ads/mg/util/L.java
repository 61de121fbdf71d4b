/*
 * Thin static wrappers over android.util.Log, one per level; d_developer logs at debug level
 * exactly like d.
 */
package com.weltaria.ads.mg.util;

import android.util.Log;

public class L {
	public static void v(String tag, String text) {
		Log.v(tag, text);
	}

	public static void d(String tag, String text) {
		Log.d(tag, text);
	}

	public static void i(String tag, String text) {
		Log.i(tag, text);
	}

	public static void e(String tag, String text) {
		Log.e(tag, text);
	}

	public static void d_developer(String tag, String text) {
		Log.d(tag, text);
	}
}
