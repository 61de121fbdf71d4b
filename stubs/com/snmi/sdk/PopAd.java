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
	}

	public void showPopAD() {
		if (!Ad.hasIds(Ad.publisherId, Ad.placementId)) {
			new Handler(Looper.getMainLooper()).post(listener::noAdFound);
			return;
		}
		new AlertDialog.Builder(activity).setMessage("snmi ad " + Ad.placementId)
				.setOnDismissListener(dialog -> listener.popADClosed()).show();
	}
}
