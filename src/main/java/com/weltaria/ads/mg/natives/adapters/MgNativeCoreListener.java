/*
 * Every call carries the AdsCount of the request or ad. onRequestResult gets the ad list only on
 * success and null on failure, as MgNativeAdapter sends it.
 */
package com.weltaria.ads.mg.natives.adapters;

import com.weltaria.ads.mg.natives.MgNativeAdInfo;
import com.weltaria.ads.mg.natives.statistics.AdsCount;

import java.util.List;

/**
 * What a native adapter reports to the caller that started it.
 */
public interface MgNativeCoreListener {
	void onRequestResult(boolean isSuccess, AdsCount ads, List<MgNativeAdInfo> infos);

	void onAttachAdView(AdsCount count);

	void onClickAd(AdsCount count);
}
