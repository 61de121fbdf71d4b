/*
 * Interstitial adapter for the SDK's PopAd. handle() reads the publisher and placement ids from
 * the ration key and prepares the SDK's interstitial. It creates the PopAd with this adapter as
 * listener and reports the request ready straight away, without waiting for a load callback.
 * showInterstitialAd() later displays the PopAd and reports the show and an impression. The
 * PopADListener callbacks turn clicks, closes, no-fill and no-network into base-class reports.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;
import com.snmi.sdk.Ad;
import com.snmi.sdk.PopADListener;
import com.snmi.sdk.PopAd;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class DomobInterstitialAdapter extends MgAdapter implements PopADListener {
	
	private static final String adName = "申米";

	private String PublisherID;
	private String PlacementId;
	/**
	 * Null until the first successful handle(); once set, later handle() calls skip preparation
	 * and send no new ready report.
	 */
	private PopAd intAD = null;
	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;
	/**
	 * Holds the activity used for preparation; it is assigned but not read elsewhere in this
	 * class.
	 */
	private Activity m_context;
	
	public DomobInterstitialAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		try {
			// A null anywhere along this chain makes handle() return silently, with no result
			// sent.
			adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
			if (adsMogoConfigInterface != null) {
				WeakReference<Activity> wActivity = adsMogoConfigInterface
						.getActivityReference();
				if (wActivity != null) {
					Activity activity = wActivity.get();
					if (activity != null) {
						configCenter = adsMogoConfigInterface.getMgConfigCenter();
						if (configCenter != null) {
							JSONObject rationKeyJsonObject = new JSONObject(getRation().key);
							PublisherID = rationKeyJsonObject.getString("PublisherId");
							PlacementId = rationKeyJsonObject.getString("PlacementId");
							// Type 128 is the only type accepted; any other type reports a failed
							// request.
							if (configCenter.getAdType() == 128) {
								// If the full-screen timer throws, the ordinary request timer is
								// started instead.
								try {
									startFullTimer();
								} catch (Exception e) {
									startTimer();
								}
								if (intAD == null) {
									m_context = activity;
									// The SDK is prepared with the ids before the PopAd is
									// constructed.
									Ad.prepareInterstitialAd(activity, PublisherID, PlacementId);
									intAD = new PopAd(activity, PopAd.PopAdType.FitSize, this);
									sendReadyed();
								}
							} else {
								L.e("AdsMOGO SDK", "nonsupport type");
								sendInterstitialRequestResult(false);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "domob err" + e);
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.requestAdFail(null);
			}
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void finish() {
		adsMogoCoreListener = null;
		L.d("AdsMOGO SDK", "Domob Finished");
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "domob time out");
		sendInterstitialRequestResult(false);
	}

	@Override
	public void showInterstitialAd() {
		// Reads the field set by handle(), so handle() must have reached that assignment before a
		// show is requested.
		WeakReference<Activity> wActivity = adsMogoConfigInterface.getActivityReference();
		if (wActivity != null) {
			Activity activity = wActivity.get();
			if (activity != null && !activity.isFinishing()) {
				super.showInterstitialAd();
				L.d("AdsMOGO SDK", "Domob InterstitialAd Success");
				
				if (intAD != null) {
					intAD.showPopAD();
				} else {
					sendInterstitialRequestResult(false);
				}
				
				// The show-success and impression reports come after either branch above.
				sendInterstitialShowSucceed();
				domobAdImpression(intAD);
			}
		}
	}
	
	private void sendReadyed() {
		sendInterstitialRequestResult(true);
	}
	
	private void domobAdLoad(Object adapter) {
		doDomobAdReport(adapter, "domobAdLoad");
	}

	private void domobAdImpression(Object adapter) {
		doDomobAdReport(adapter, "domobAdImpression");
	}

	private void domobAdDismiss(Object adapter) {
		doDomobAdReport(adapter, "domobAdDismiss");
	}
	
	/**
	 * Reflectively calls a no-argument method declared on the object's runtime class. A null
	 * object, a missing method or a failed invoke is silently ignored.
	 */
	private void doDomobAdReport(Object adapter, String method) {
		try {
			Class<?> domobAdapter = adapter.getClass();
			Method load = domobAdapter.getDeclaredMethod(method);
			load.setAccessible(true);
			load.invoke(adapter);
		} catch (Exception e) {
		}
	}

	@Override
	public void popADClicked() {
		sendInterstitialClickCount();
		L.v("AdsMOGO SDK SM","申米插屏广告点击了");
	}

	@Override
	public void popADClosed() {
		// Closing the pop-up reports a close with true, while closing the detail page reports
		// false.
		sendInterstitialCloseed(true);
		L.v("AdsMOGO SDK SM","申米插屏广告关闭了");
	}

	@Override
	public void adpageClosed() {
		sendInterstitialCloseed(false);
		L.v("AdsMOGO SDK SM","申米插屏广告详情页关闭了");
		
	}

	@Override
	public void noAdFound() {
		sendInterstitialRequestResult(false);
		L.e("AdsMOGO SDK SM","申米插屏无广告");
		
	}

	@Override
	public void networkNotAvailable() {
		sendInterstitialRequestResult(false);
		L.e("AdsMOGO SDK SM","申米无网络,不展示插屏");
		
	}
	
}
