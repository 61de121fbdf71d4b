/*
 * Base of the banner adapters. handle arms the 15-second timer and calls startRequestBannerAd. The
 * subclass gives its view to addAdView, which asks the core to lay it out centred, and then
 * reports success or failure. Each notify clears the listener after reporting, so only the first
 * of success, failure or timeout reaches the core. Subclasses must implement finish,
 * startRequestBannerAd and onFinishClearCache.
 */
package com.weltaria.ads.mg.adp;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;

/**
 * The base of the custom banner adapters: handle() starts the timer and the request; the first
 * result is reported with the view given to addAdView, later ones are dropped.
 */
public abstract class MgBannerCustomEventPlatformAdapter extends MgAdapter {
	private ViewGroup adView;

	public MgBannerCustomEventPlatformAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	public Activity getMgActivity() {
		return getConfigActivity();
	}

	public void addAdView(ViewGroup view) {
		// Stored first, so a later success or failure hands this view to the core.
		adView = view;
		MgConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			configInterface.addMogoView(view, params);
		}
	}

	public void notifyAdsmogoAdRequestAdSuccess() {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			// Sends -2 for both sizes, where interstitial results send -1.
			adsMogoCoreListener.requestAdSuccess(adView, getRation().type, -2, -2);
			adsMogoCoreListener = null;
		}
	}

	public void notifyAdsmogoAdRequestAdFail() {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdFail(adView);
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void handle() {
		startTimer();
		startRequestBannerAd();
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void requestTimeOut() {
		// A timeout is reported as a failure with the view given so far. That view is null if
		// addAdView never ran, and MgBannerCore then skips removal.
		notifyAdsmogoAdRequestAdFail();
	}

	@Override
	public void clearCache() {
		// The core calls this after finish, so the subclass's cleanup runs last.
		onFinishClearCache();
		super.clearCache();
	}

	public abstract void startRequestBannerAd();

	public abstract void onFinishClearCache();
}
