/*
 * Interstitial adapter for the InMobi SDK. handle() reads ACCOUNT_ID and PLACEMENT_ID from the
 * ration key and initialises the SDK with the account id. It then creates an InMobiInterstitial
 * bound to mIMAdInListener and starts a load. The listener turns load success or failure, display,
 * dismissal and leaving the app into the base-class interstitial reports. showInterstitialAd()
 * calls show() on the loaded interstitial when the activity is still live.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class InmobiInterstitialSdkAdapter extends MgAdapter{
		/**
		 * Null until handle() reaches the creation step; showInterstitialAd() reports a failed
		 * request while it is null.
		 */
		InMobiInterstitial mIMAdInterstitial;

	public InmobiInterstitialSdkAdapter(MgConfigInterface adsMogoConfigInterface,Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;
	/**
	 * Leaving the application is counted as a click. Interaction and reward callbacks report
	 * nothing.
	 */
	private InMobiInterstitial.InterstitialAdListener mIMAdInListener = new InMobiInterstitial.InterstitialAdListener() {

		@Override
		public void onAdDismissed(InMobiInterstitial adInterstitial) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onDismissInterstitialScreen, adInterstitial: " + adInterstitial);
			// A dismissal is reported as a close with false.
			sendInterstitialCloseed(false);
		}

		@Override
		public void onAdDisplayed(InMobiInterstitial adInterstitial) {
			L.d_developer("AdsMOGO SDK", "InMobiSDK-> onAdDisplayed, adInterstitial: " + adInterstitial);
			sendInterstitialShowSucceed();
		}

		@Override
		public void onAdInteraction(InMobiInterstitial adInterstitial, Map<Object, Object> params) {
		}

		@Override
		public void onAdLoadFailed(InMobiInterstitial adInterstitial, InMobiAdRequestStatus status) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdRequestFailed, " + "onAdLoadFailed: " + adInterstitial + " ,errorCode: " + status.getMessage());
			sendInterstitialRequestResult(false);
		}

		@Override
		public void onAdLoadSucceeded(InMobiInterstitial adInterstitial) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdLoadSucceeded, adInterstitial: " + adInterstitial);
			// The ready report waits for the SDK's load callback rather than being sent when the
			// load starts.
			sendReadyed();
		}

		@Override
		public void onAdRewardActionCompleted(InMobiInterstitial adInterstitial, Map<Object, Object> rewards) {
		}

		@Override
		public void onUserLeftApplication(InMobiInterstitial adInterstitial) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onUserLeftApplication, adInterstitial: " + adInterstitial);
			sendInterstitialClickCount();
		}
	};

	private void sendReadyed() {
		sendInterstitialRequestResult(true);
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "Inmobi finish");
	}

	@Override
	public void handle() {
		// Each early return leaves the request without a reported result.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) {
			return;
		}
		WeakReference<Activity> wActivity = adsMogoConfigInterface
				.getActivityReference();
		if (wActivity == null) {
			return;
		}
		Activity mActivity = wActivity.get();
		if (mActivity == null) {
			return;
		}
		configCenter = adsMogoConfigInterface.getMgConfigCenter();
		if (configCenter == null) {
			return;
		}
		// Only type 128 is served; any other type fails the request.
		if (configCenter.getAdType() == 128) {
			try {
				startFullTimer();
			} catch (Exception e) {
				startTimer();
			}
			try {
			// ACCOUNT_ID must be a string and PLACEMENT_ID a long. A missing or non-numeric value
			// throws and is reported as a failed request by the catch below.
			JSONObject jsonObject = new JSONObject(getRation().key);
			String accountId = jsonObject.getString("ACCOUNT_ID");
			long placementId = jsonObject.getLong("PLACEMENT_ID");
				
				// The log level is set before init, and init runs before the interstitial is
				// created.
				InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
				InMobiSdk.init(mActivity, accountId);
				
				mIMAdInterstitial = new InMobiInterstitial(mActivity, placementId, mIMAdInListener);
				mIMAdInterstitial.load();
				
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "e msg :"+ e.getMessage());
				sendInterstitialRequestResult(false);
			}
		} else {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendInterstitialRequestResult(false);
		}
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "inmobiSdk time out");
		sendInterstitialRequestResult(false);

	}

	@Override
	public void showInterstitialAd() {
		// Relies on handle() having stored adsMogoConfigInterface.
		WeakReference<Activity> wActivity = adsMogoConfigInterface.getActivityReference();
		if (wActivity != null) {
			Activity mActivity = wActivity.get();
			if (mActivity == null || mActivity.isFinishing()) {
				return;
			}
			super.showInterstitialAd();
			if (mIMAdInterstitial != null) {
				mIMAdInterstitial.show();
			} else {
				sendInterstitialRequestResult(false);
			}
		}
	}
	
}
