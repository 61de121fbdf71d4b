/*
 * Base of the native adapters. startTimer opens a request's 15-second window, after which
 * requestTimeOut runs. sendResult delivers one result per request, guarded by isResultSent, which
 * startTimer resets for the next request. Show and click counts pass straight to the core listener
 * without that guard.
 */
package com.weltaria.ads.mg.natives.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weltaria.ads.mg.natives.MgNativeAdInfo;
import com.weltaria.ads.mg.natives.config.MgNativeConfigData;
import com.weltaria.ads.mg.natives.model.Ration;
import com.weltaria.ads.mg.natives.statistics.AdsCount;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The base of the native ad adapters: handle(adn) requests the ads, and each request ends in one
 * result sent to the core listener.
 */
public abstract class MgNativeAdapter {
	/** 请求超时时间 */
	static final long TIMEOUT = 15000L;

	/**
	 * Default statistics object; sendResult takes its own AdsCount argument instead.
	 */
	protected AdsCount ads = new AdsCount();
	protected Activity activity;
	protected WeakReference<Activity> weakReference;
	protected ArrayList<MgNativeAdInfo> infos;
	protected MgNativeAdInfo adsMogoNativeAdInfo;
	public MgNativeCoreListener adsMogoNativeCoreListener;
	private final Ration ration;
	/**
	 * Can be replaced through setMgNativeConfigData, and getAppID reads appid from whichever
	 * instance is set.
	 */
	private MgNativeConfigData mgNativeConfigData = new MgNativeConfigData();
	private boolean isResultSent = false;
	private final Handler timerHandler = new Handler(Looper.getMainLooper());
	private final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			requestTimeOut();
		}
	};

	public MgNativeAdapter(Ration ration, Activity activity) {
		this.ration = ration;
		this.weakReference = new WeakReference<Activity>(activity);
	}

	public Ration getRation() {
		return ration;
	}

	public MgNativeConfigData getMgNativeConfigData() {
		return mgNativeConfigData;
	}

	public void setMgNativeConfigData(MgNativeConfigData mgNativeConfigData) {
		this.mgNativeConfigData = mgNativeConfigData;
	}

	public String getAppID() {
		return mgNativeConfigData.appid;
	}

	public void startTimer() {
		// Re-arming the timer opens a new request, so the next result may be sent again.
		isResultSent = false;
		timerHandler.removeCallbacks(timeoutRunnable);
		timerHandler.postDelayed(timeoutRunnable, TIMEOUT);
	}

	/** 每次请求只发送一次结果 */
	public void sendResult(boolean isSuccess, AdsCount ads) {
		timerHandler.removeCallbacks(timeoutRunnable);
		// A second result, or a timeout after a result, is dropped. With no listener nothing is
		// sent and the flag stays false.
		if (!isResultSent && adsMogoNativeCoreListener != null) {
			isResultSent = true;
			// A failure always passes null instead of the ad list.
			adsMogoNativeCoreListener.onRequestResult(isSuccess, ads, isSuccess ? infos : null);
		}
	}

	public void sendOnAttachAdView(AdsCount count) {
		if (adsMogoNativeCoreListener != null) {
			adsMogoNativeCoreListener.onAttachAdView(count);
		}
	}

	public void sendonClickAd(AdsCount count) {
		if (adsMogoNativeCoreListener != null) {
			adsMogoNativeCoreListener.onClickAd(count);
		}
	}

	public void clearCache() {
		// Only the timeout is cancelled; the listener and infos stay as they are.
		timerHandler.removeCallbacks(timeoutRunnable);
	}

	public abstract void handle(int adn);

	public abstract void finish();

	public abstract void requestTimeOut();
}
