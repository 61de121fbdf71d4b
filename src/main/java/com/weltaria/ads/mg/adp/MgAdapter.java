/*
 * Shared base of the network adapters. MgCore builds one per ration, sets adsMogoCoreListener and
 * calls handle(); the subclass then starts a request and arms a timeout. Results flow back through
 * the send methods, which always cancel the timer first so a late timeout cannot report a second
 * result. The core ends an adapter with shoutdownTimer, finish and clearCache, in that order.
 * Subclasses must implement handle, finish, click and requestTimeOut.
 */
package com.weltaria.ads.mg.adp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.itl.MgCoreListener;
import com.weltaria.ads.mg.model.obj.Ration;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The base of every network adapter: the core creates one for a ration, sets its listener and
 * calls handle(); the adapter reports its results through the send* methods.
 */
public abstract class MgAdapter {
	/** 请求超时时间 */
	static final long TIMEOUT = 15000L;
	/** 全屏广告的请求超时时间 */
	static final long FULL_TIMEOUT = 30000L;

	/**
	 * Held weakly, so the adapter alone does not keep the core reachable.
	 */
	public WeakReference<MgConfigInterface> adsMogoConfigInterfaceReference;
	public MgCoreListener adsMogoCoreListener;
	private final Ration ration;
	/**
	 * Posts on the main looper, so requestTimeOut always runs on the UI thread.
	 */
	private final Handler timerHandler = new Handler(Looper.getMainLooper());
	private final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			requestTimeOut();
		}
	};

	public MgAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<MgConfigInterface>(adsMogoConfigInterface);
		this.ration = ration;
	}

	public Ration getRation() {
		return ration;
	}

	/** 配置接口所在的Activity, 已释放时为null */
	protected Activity getConfigActivity() {
		MgConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		// Either link may already be gone, and any missing step gives null.
		WeakReference<Activity> activityReference = configInterface == null ? null : configInterface.getActivityReference();
		return activityReference == null ? null : activityReference.get();
	}

	/** ration的key中的AppID, 没有时为"" */
	public String getAPPID_1() {
		try {
			return new JSONObject(ration.key).optString("AppID");
		} catch (Exception e) {
			return "";
		}
	}

	public void startTimer() {
		// Cancelling first keeps at most one timeout pending, so restarting the timer replaces the
		// old deadline.
		shoutdownTimer();
		timerHandler.postDelayed(timeoutRunnable, TIMEOUT);
	}

	public void startFullTimer() {
		shoutdownTimer();
		timerHandler.postDelayed(timeoutRunnable, FULL_TIMEOUT);
	}

	public void shoutdownTimer() {
		timerHandler.removeCallbacks(timeoutRunnable);
	}

	public void sendInterstitialRequestResult(boolean isSuccess) {
		shoutdownTimer();
		// Once the core has dropped this adapter the listener is null, and results are discarded.
		if (adsMogoCoreListener != null) {
			if (isSuccess) {
				// Interstitials have no view to hand over, so null and -1 sizes are sent along
				// with the ration's type.
				adsMogoCoreListener.requestAdSuccess(null, ration.type, -1, -1);
			} else {
				adsMogoCoreListener.requestAdFail(null);
			}
		}
	}

	public void sendInterstitialShowSucceed() {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onInterstitialShowSucceed();
		}
	}

	public void sendInterstitialCloseed(boolean isClick) {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onInterstitialCloseed(isClick);
		}
	}

	public void sendInterstitialClickCount() {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onInterstitialClickCount();
		}
	}

	public void showInterstitialAd() {
	}

	public void startVideo() {
	}

	public void clearCache() {
	}

	public abstract void handle();

	public abstract void finish();

	public abstract Ration click();

	public abstract void requestTimeOut();
}
