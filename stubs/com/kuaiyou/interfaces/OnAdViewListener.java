// Stand-in for the kuaiyou (AdView) ad network's SDK (not rebuilt here).
package com.kuaiyou.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface OnAdViewListener {
	void onAdSpreadPrepareClosed();

	void onAdRecieved(View view);

	void onAdRecieveFailed(View view, String message);

	void onAdNotifyCustomCallback(ViewGroup view, int what, int extra);

	void onAdDisplayed(View view);

	void onAdClosedByUser();

	void onAdClosedAd(View view);

	void onAdClicked(View view);
}
