/*
 * Adapter that serves banner ads from AdViewBIDView inside a mediation framework.
 * startRequestBannerAd builds a bottom-centred RelativeLayout holding the banner. The shared
 * Listener reports results: a received ad attaches the layout with addAdView, a displayed ad
 * counts as request success, and a failed receive reports failure. finish stops requesting and
 * empties the banner's parent. The static counters are used only in log lines.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kuaiyou.adbid.AdViewBIDView;
import com.kuaiyou.interfaces.OnAdViewListener;
import com.weltaria.ads.mg.adp.MgBannerCustomEventPlatformAdapter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.common.UserApp;

public class BannerCustomAdapter02 extends MgBannerCustomEventPlatformAdapter {

	public BannerCustomAdapter02(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}
	static final boolean NEED_LIMIT_SIZE=false;

	public void startRequestBannerAd() 

	{
		Activity activity = getMgActivity();
		// Without a current activity no view can be built, so failure is reported at once.
		if (activity == null) {
			notifyAdsmogoAdRequestAdFail();

		} else {

			try {

				UserApp.LogD("AdsMOGO SDK", "add " + getClass().getName());

				// adLayout and banner belong to this adapter, so finish() stops and clears its own.
				adLayout = new RelativeLayout(activity);

				// adLayout sits at the bottom centre of whatever parent addAdView puts it in,
				// while the banner is pinned to the top centre inside adLayout.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				param.addRule(RelativeLayout.CENTER_HORIZONTAL);

				adLayout.setLayoutParams(param);

				RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				param1.addRule(RelativeLayout.CENTER_HORIZONTAL);	

				banner = new AdViewBIDView(activity, getAPPID_1(), 0);
				banner.setShowCloseBtn(false);
				banner.setReFreshTime(-1);
				banner.setOpenAnim(true);
				banner.setOnAdViewListener(Listener);	
				adLayout.addView(banner, param1);	

				count++;
				UserApp.LogD("AdsMOGO SDK ADVIEW", "切换到Adview  " + count);
				// Returning here skips the failure report; success or failure arrives later
				// through Listener.
				return;
			} catch (Exception e) {
				// Any exception while building the views becomes a request failure.
				UserApp.LogD("AdsMOGO SDK ADVIEW", "AdView err" + e);
				notifyAdsmogoAdRequestAdFail();
			}

		}
	}
	
	/**
	 * These are static, so the counts are shared by every adapter instance and only grow.
	 */
	static int count = 0;
	static int successCount=0;
	static int failedCount =0;

	private RelativeLayout adLayout = null;

	private AdViewBIDView banner = null;

	@Override
	public void onFinishClearCache() {
		UserApp.LogD("AdsMOGO SDK", "remove ad " + getClass().getName());
	}

	OnAdViewListener Listener = new OnAdViewListener() {

		@Override
		public void onAdSpreadPrepareClosed() {

		}

		@Override
		public void onAdRecieved(View view) 
		{

			// The layout joins the screen only once the SDK has content; success is reported on
			// display, not here.
			addAdView(adLayout);
			UserApp.LogD("AdsMOGO SDK ADVIEW", "请求成功  ");
		}

		@Override
		public void onAdRecieveFailed(View view, String message) {
			notifyAdsmogoAdRequestAdFail();
			failedCount ++;
			UserApp.LogD("AdsMOGO SDK ADVIEW", "请求失败   "+failedCount);
		}

		@Override
		public void onAdNotifyCustomCallback(ViewGroup view, int what, int extra) {
			UserApp.LogD("AdsMOGO SDK ADVIEW", "自定义回调");
		}

		@Override
		public void onAdDisplayed(View view)
		{
			notifyAdsmogoAdRequestAdSuccess();
			successCount ++;
			UserApp.LogD("AdsMOGO SDK ADVIEW", "显示Banner"+successCount);
		}

		@Override
		public void onAdClosedByUser() {
			UserApp.LogD("AdsMOGO SDK ADVIEW", "用户关闭");
		}

		@Override
		public void onAdClosedAd(View view) {
			UserApp.LogD("AdsMOGO SDK ADVIEW", "关闭广告");
		}

		@Override
		public void onAdClicked(View view)
		{
			UserApp.LogD("AdsMOGO SDK ADVIEW", "点击广告");
		}
	};

	public void finish() {
		if (banner != null) {

			// Cleanup runs only while the banner is attached; removeAllViews empties its parent,
			// adLayout, before both references are dropped.
			if (banner.getParent() != null) {
				
				banner.stopRequest();
				ViewGroup parent = (ViewGroup) banner.getParent();
				parent.removeAllViews();
				
				banner = null;
				adLayout = null;
				UserApp.LogD("AdsMOGO SDK", "remove parent banner");
			}
		}
	}


}
