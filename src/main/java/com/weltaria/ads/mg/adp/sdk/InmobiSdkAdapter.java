/*
 * Banner adapter for the InMobi SDK. handle() reads the account and placement ids from the ration
 * key, initialises the SDK and works out the banner size from the configured ad size. It then adds
 * an InMobiBanner to the host layout and loads it once with refresh turned off. Load callbacks and
 * requestTimeOut call sendResult, which stops the timer, reports at most once and then clears
 * adsMogoCoreListener.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;
import com.weltaria.ads.mg.util.MgScreenCalc;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class InmobiSdkAdapter extends MgAdapter{

	public InmobiSdkAdapter(MgConfigInterface adsMogoConfigInterface,Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;
	/**
	 * Created in handle(); finish() drops the reference.
	 */
	private InMobiBanner mIMAdView;
	private Activity activity;

	/**
	 * The result is dropped if the activity is not set yet or is finishing, or if an earlier call
	 * already cleared the listener.
	 */
	private void sendResult(boolean isSuccess, ViewGroup adsMogoLayout) {
		shoutdownTimer();
		// activity != null 有可能是它没来得及赋值
		if (activity != null && !activity.isFinishing()
				&& adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(adsMogoLayout);
			} else {
				adsMogoCoreListener.requestAdSuccess(adsMogoLayout, 18, -2, -2);
			}
			adsMogoCoreListener = null;
		}

	}
	
	private InMobiBanner.BannerAdListener mIMAdListener = new InMobiBanner.BannerAdListener() {
		
		@Override
		public void onUserLeftApplication(InMobiBanner adView) {
			L.d("AdsMOGO SDK", "InMobiSDK-> onUserLeftApplication, adView: " + adView);
		}
		
		@Override
		public void onAdRewardActionCompleted(InMobiBanner adView, Map<Object, Object> rewards) {
			L.d("AdsMOGO SDK", "InMobiSDK-> onAdRewardActionCompleted, adView: " + adView);
		}
		
		@Override
		public void onAdLoadSucceeded(InMobiBanner adView) {
			L.d("AdsMOGO SDK", "InMobiSDK-> onAdLoadSucceeded, adView: " + adView);
			// Reports the field mIMAdView rather than the callback's own argument.
			sendResult(true, mIMAdView);
		}
		
		@Override
		public void onAdLoadFailed(InMobiBanner adView, InMobiAdRequestStatus status) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdLoadFailed, adView: " + adView + " ,errorCode: " + status.getMessage());
			sendResult(false, mIMAdView);
		}
		
		@Override
		public void onAdInteraction(InMobiBanner adView, Map<Object, Object> params) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdInteraction, adView: " + adView);
		}
		
		@Override
		public void onAdDisplayed(InMobiBanner adView) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdDisplayed, adView: " + adView);
		}
		
		@Override
		public void onAdDismissed(InMobiBanner adView) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdDismissed, adView: " + adView);
		}
	};

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "Inmobi finish");
		
		if (mIMAdView != null) {
			mIMAdView = null;
		}
	}

	@Override
	public void handle() {
		// Any null along the weak reference chain makes handle() return without a result.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) {
			return;
		}
		WeakReference<Activity> wActivity = adsMogoConfigInterface
				.getActivityReference();
		if (wActivity == null) {
			return;
		}
		activity = wActivity.get();
		if (activity == null) {
			return;
		}
		configCenter = adsMogoConfigInterface.getMgConfigCenter();
		if (configCenter == null) {
			return;
		}
		// Type 2 is the only type served here; other types fail at once.
		if (configCenter.getAdType() == 2) {
			startTimer();
			try {
				// ACCOUNT_ID must be a string and PLACEMENT_ID a long; a missing value throws, and
				// the catch reports failure with a null view.
				JSONObject jsonObject = new JSONObject(getRation().key);
				String accountId = jsonObject.getString("ACCOUNT_ID");
				long placementId = jsonObject.getLong("PLACEMENT_ID");
				
				InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
				InMobiSdk.init(activity, accountId);
				
				// Starts from a 320 by 50 base. It is converted with the activity density by
				// MgScreenCalc and used whenever no case below changes it.
				int adWidth = MgScreenCalc.convertToScreenPixels(320,
						MgScreenCalc.getDensity(activity));
				int adHeight = MgScreenCalc.convertToScreenPixels(50,
						MgScreenCalc.getDensity(activity));
				// Sizes 0, 1 and 2 use the bases 320x50, 468x60 and 728x90. Size 3 with other
				// sizes allowed, and any unlisted size, keep the default.
				switch (configCenter.getAdSize()) {
					case 0:
						adWidth = MgScreenCalc.convertToScreenPixels(320,
								MgScreenCalc.getDensity(activity));
						adHeight = MgScreenCalc.convertToScreenPixels(50,
								MgScreenCalc.getDensity(activity));
						break;
					case 1:
						adWidth = MgScreenCalc.convertToScreenPixels(468,
								MgScreenCalc.getDensity(activity));
						adHeight = MgScreenCalc.convertToScreenPixels(60,
								MgScreenCalc.getDensity(activity));
						break;
					case 2:
						adWidth = MgScreenCalc.convertToScreenPixels(728,
								MgScreenCalc.getDensity(activity));
						adHeight = MgScreenCalc.convertToScreenPixels(90,
								MgScreenCalc.getDensity(activity));
						break;
					case 3:
						if(!adsMogoConfigInterface.getIsOtherSizes()){
							// mIMAdView may still be null here on a first request, so the failure
							// can carry a null view.
							sendResult(false, mIMAdView);
							return;
						}
						break;
				}
				
				mIMAdView = new InMobiBanner(activity, placementId);
				// With refresh off, the banner loads only on the load() call below.
				mIMAdView.setEnableAutoRefresh(false);
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
				// The banner is placed in the layout at the computed size, centred, before its
				// listener is set and the load starts.
				adsMogoConfigInterface.addMogoView(mIMAdView, params);
				// The listener is attached before load() so the load callbacks reach sendResult.
				mIMAdView.setListener(mIMAdListener);
				mIMAdView.load();

			} catch (Exception e) {
				L.e("AdsMOGO SDK", "e : "+e.getMessage());
				sendResult(false, null);
			}
		} else {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendResult(false, null);
		}
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "inmobiSdk time out");
		sendResult(false, mIMAdView);
	}
	
}
