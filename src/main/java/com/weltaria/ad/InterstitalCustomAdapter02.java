/*
 * Adapter that loads interstitial ads from AdInstlBIDView and reports their lifecycle to a
 * mediation framework, acting as its own listener. startRequestInterstitialAd stores the current
 * activity and creates the view. startShowInterstitialAd must follow it and shows the ad in that
 * same activity. SDK callbacks map to framework notifications: received and displayed both report
 * success, a failed receive reports failure, and both close events report closed.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kuaiyou.adbid.AdInstlBIDView;
import com.kuaiyou.interfaces.OnAdViewListener;
import com.weltaria.ads.mg.adp.MgInterstitialCustomEventPlatformAdapter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.common.UserApp;

public class InterstitalCustomAdapter02 extends MgInterstitialCustomEventPlatformAdapter implements OnAdViewListener   { 

	private AdInstlBIDView adInstlBIDView = null; 

	public InterstitalCustomAdapter02(MgConfigInterface adsMogoConfigInterface, Ration ration){ 
		super(adsMogoConfigInterface, ration); 
	} 
	private Activity activity;

	@Override 
	public void startRequestInterstitialAd() {	
		// The activity is kept because the show step needs the same one later.
		activity = getCurrActivity(); 
		if(activity == null)
		{ 
			notifyAdsmogoAdRequestAdFail(); 
		}else 
		{ 
			adInstlBIDView = new AdInstlBIDView(activity, getAPPID_1(),true); 
			adInstlBIDView.setOnAdInstlListener(this); 
		} 

	} 

	@Override 

	public void onFinishClearCache() { 
		getCurrActivity(); 
	} 

	@Override 
	public void startShowInterstitialAd() { 

		// A missing or finishing activity cannot host the ad, so failure is reported instead. A
		// non-null activity also means adInstlBIDView exists, since both are set in the same
		// branch.
		if(activity == null)
		{ 
			notifyAdsmogoAdRequestAdFail(); 
		}
		else if(activity.isFinishing())
		{ 
			notifyAdsmogoAdRequestAdFail(); 
		}
		else
		{ 
			adInstlBIDView.showInstl(activity); 
			// Show success is reported right after the call, without waiting for onAdDisplayed.
			notifyAdsmogoAdShowSuccess();
		} 

	} 

	@Override
	public void onAdClicked(View view) {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "点击广告");
		notifyAdsmogoAdClicked();
	}

	@Override
	public void onAdClosedAd(View view) {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "关闭广告");
		notifyAdsmogoAdCloseed();
	}
	@Override
	public void onAdClosedByUser() {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "用户关闭广告");
		notifyAdsmogoAdCloseed();
	}

	@Override
	public void onAdDisplayed(View view) {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "显示插屏");
		notifyAdsmogoAdRequestAdSuccess();
	}

	@Override
	public void onAdNotifyCustomCallback(ViewGroup view, int what, int extra) {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "自定义回调");
	}

	@Override
	public void onAdRecieveFailed(View view, String message) {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "请求失败");
		notifyAdsmogoAdRequestAdFail();
	}

	@Override
	public void onAdRecieved(View view) {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "请求成功");
		notifyAdsmogoAdRequestAdSuccess();
	}

	@Override
	public void onAdSpreadPrepareClosed() {
		UserApp.LogD("AdsMOGO SDK ADVIEW", "onAdSpreadPrepareClosed");
	}

}
