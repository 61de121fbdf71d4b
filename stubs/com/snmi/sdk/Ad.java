// Stand-in for the snmi ad network's SDK (not rebuilt here): keeps the ids the interstitial was prepared with.
package com.snmi.sdk;

import android.app.Activity;

public class Ad {
	static String publisherId = "";
	static String placementId = "";

	public static void prepareInterstitialAd(Activity activity, String publisher, String placement) {
		publisherId = publisher == null ? "" : publisher;
		placementId = placement == null ? "" : placement;
	}

	/** Whether both ids are filled in. */
	static boolean hasIds(String publisher, String placement) {
		return publisher != null && publisher.length() > 0 && placement != null && placement.length() > 0;
	}
}
