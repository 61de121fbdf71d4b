// Stand-in for the InMobi ad network's SDK (not rebuilt here): keeps the account id that init was given.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
	public enum LogLevel { NONE, ERROR, DEBUG }

	private static String accountId = "";

	/**
	 * This stub ignores the level, unlike InMobi's SDK, which sets its logging from it.
	 */
	public static void setLogLevel(LogLevel level) {
	}

	public static void init(Context context, String id) {
		accountId = id == null ? "" : id;
	}

	/** Whether init was given an account id; the ads stand-ins load only then. */
	public static boolean hasAccount() {
		return accountId.length() > 0;
	}
}
