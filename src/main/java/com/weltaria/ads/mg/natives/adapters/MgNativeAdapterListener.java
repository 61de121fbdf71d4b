/*
 * Implemented per ad and stored in MgNativeAdInfo, where the app fetches it.
 */
package com.weltaria.ads.mg.natives.adapters;

import android.view.ViewGroup;

/**
 * What the app calls on a native ad: when it shows the ad in a view, and when the ad is clicked.
 */
public interface MgNativeAdapterListener {
	void onAttachAdView(ViewGroup nativeADView);

	void onClickAd();
}
