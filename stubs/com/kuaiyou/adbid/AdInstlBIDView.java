// Stand-in for the kuaiyou (AdView) ad network's SDK (not rebuilt here): the interstitial is a plain dialog; dismissing it closes the ad.
package com.kuaiyou.adbid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kuaiyou.interfaces.OnAdViewListener;

public class AdInstlBIDView {
	private final String appId;
	private OnAdViewListener listener;

	public AdInstlBIDView(Context context, final String appId, boolean bid) {
		this.appId = appId;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (appId != null && appId.length() > 0) {
				listener.onAdRecieved(null);
			} else {
				listener.onAdRecieveFailed(null, "no app id");
			}
		});
	}

	public void setOnAdInstlListener(OnAdViewListener listener) {
		this.listener = listener;
	}

	public void showInstl(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("AdView ad " + appId)
				.setOnDismissListener(dialog -> listener.onAdClosedByUser()).show();
	}
}
