// Stand-in for the snmi ad network's SDK (not rebuilt here): the pop ad is a plain dialog; dismissing it closes the ad.
package com.snmi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class PopAd {
	public enum PopAdType { FitSize, FullScreen }

	private final Activity activity;
	private final PopADListener listener;

	public PopAd(Activity activity, PopAdType type, PopADListener listener) {
		this.activity = activity;
		this.listener = listener;
		// Building the pop ad is its load: without ids the network answers that it has no ad.
		if (!Ad.hasIds(Ad.publisherId, Ad.placementId)) {
			new Handler(Looper.getMainLooper()).post(listener::noAdFound);
		}
	}

	public void showPopAD() {
		new AlertDialog.Builder(activity).setMessage("snmi ad " + Ad.placementId)
				.setOnDismissListener(dialog -> listener.popADClosed()).show();
	}
}
