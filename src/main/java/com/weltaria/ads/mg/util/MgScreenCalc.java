/*
 * Converts density-independent sizes to screen pixels.
 */
package com.weltaria.ads.mg.util;

import android.app.Activity;

public class MgScreenCalc {
	public static double getDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 45 dp at density 1.5 is 67.5,
	 * which gives 68.
	 */
	public static int convertToScreenPixels(int dp, double density) {
		return (int) (dp * density + 0.5);
	}
}
