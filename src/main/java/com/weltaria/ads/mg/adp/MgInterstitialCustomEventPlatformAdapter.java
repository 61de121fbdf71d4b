/*
 * Base of the interstitial adapters. handle arms the 30-second timer and calls
 * startRequestInterstitialAd, and showInterstitialAd calls startShowInterstitialAd. The notify
 * methods map onto MgAdapter's send methods. Unlike the banner base, the listener stays set, so
 * show, click and close reports still reach the core after the request result.
 */
package com.weltaria.ads.mg.adp;

import android.app.Activity;

import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;

/**
 * The base of the custom interstitial adapters: handle() starts the full timer and the request,
 * showInterstitialAd() the show; the notify* methods report through the send* methods.
 */
public abstract class MgInterstitialCustomEventPlatformAdapter extends MgAdapter {

	public MgInterstitialCustomEventPlatformAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	public Activity getCurrActivity() {
		return getConfigActivity();
	}

	public void notifyAdsmogoAdRequestAdSuccess() {
		sendInterstitialRequestResult(true);
	}

	public void notifyAdsmogoAdRequestAdFail() {
		sendInterstitialRequestResult(false);
	}

	public void notifyAdsmogoAdShowSuccess() {
		sendInterstitialShowSucceed();
	}

	public void notifyAdsmogoAdClicked() {
		sendInterstitialClickCount();
	}

	public void notifyAdsmogoAdCloseed() {
		// A close is always reported as not clicked.
		sendInterstitialCloseed(false);
	}

	@Override
	public void handle() {
		startFullTimer();
		startRequestInterstitialAd();
	}

	@Override
	public void showInterstitialAd() {
		super.showInterstitialAd();
		startShowInterstitialAd();
	}

	@Override
	public void finish() {
		// MgCore calls finish and then clearCache; clearCache is the base no-op here, so the
		// subclass cleanup runs exactly once.
		onFinishClearCache();
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void requestTimeOut() {
		notifyAdsmogoAdRequestAdFail();
	}

	public abstract void startRequestInterstitialAd();

	public abstract void startShowInterstitialAd();

	public abstract void onFinishClearCache();
}
