/*
 * Holds the app's single ad manager. It copies the rations from AdsConstant, then builds one
 * banner core and one interstitial core for an activity. initAds must run before
 * initBannerAndInterstitial, or both cores get null rations and never request anything. Banner
 * visibility is kept in a static field, so a choice made before the banner exists is applied when
 * the banner is created.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltaria.ads.mg.MgBannerCore;
import com.weltaria.ads.mg.MgInterstitialCore;
import com.weltaria.ads.mg.model.obj.Ration;

/**
 * The app's entry to the ad mediation: one banner place at the bottom of the screen and one
 * interstitial place.
 */
public class AdsManager {
	private static AdsManager instance = null;
	/** showBannerStatic的最后设置, 横幅创建时使用 */
	private static int bannerShow = 1;

	private Ration[] bannerRations = null;
	private Ration[] interstitialRations = null;
	private MgBannerCore bannerCore = null;
	private MgInterstitialCore interstitialCore = null;

	public static AdsManager getInstance() {
		if (instance == null) {
			instance = new AdsManager();
		}
		return instance;
	}

	/** 载入AdsConstant中的ration */
	public void initAds(Activity act) {
		bannerRations = AdsConstant.BannerRations;
		interstitialRations = AdsConstant.InterstitialRations;
	}

	/** 在界面底部加入横幅, 并开始请求横幅和插屏 */
	public void initBannerAndInterstitial(Activity act) {
		// Ends the adapters of any cores from an earlier call so they stop reporting.
		stop();
		bannerCore = new MgBannerCore(act, bannerRations);
		act.addContentView(bannerCore.layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Runs after bannerCore is assigned, so the stored visibility reaches the new layout.
		showBannerStatic(bannerShow);
		// 128 selects the interstitial path in MgInterstitialCore.show; 8 would start a video
		// instead.
		interstitialCore = new MgInterstitialCore(act, interstitialRations, 128);
		bannerCore.start();
		interstitialCore.start();
	}

	/** 1显示横幅, 0隐藏 */
	public static void showBannerStatic(int show) {
		bannerShow = show;
		// Before initialisation, only the stored value changes.
		if (instance != null && instance.bannerCore != null) {
			instance.bannerCore.layout.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
		}
	}

	public void showInterstitial() {
		if (interstitialCore != null) {
			interstitialCore.show();
		}
	}

	public void showInterstitialOutside() {
		showInterstitial();
	}

	public void stop() {
		if (bannerCore != null) {
			bannerCore.stop();
		}
		if (interstitialCore != null) {
			interstitialCore.stop();
		}
	}
}
