/*
 * The interstitial events have empty defaults, so MgBannerCore ignores them, and
 * MgInterstitialCore overrides only the close.
 */
package com.weltaria.ads.mg.itl;

import android.view.ViewGroup;

/**
 * What an adapter reports to the core that started it.
 */
public interface MgCoreListener {
	void requestAdSuccess(ViewGroup view, int type, int width, int height);

	void requestAdFail(ViewGroup view);

	default void onInterstitialShowSucceed() {
	}

	default void onInterstitialCloseed(boolean isClick) {
	}

	default void onInterstitialClickCount() {
	}
}
