/*
 * Tracks whether a loaded ad can be shown. A success sets ready unless an ad is on screen, and
 * show consumes ready and marks showing. A close or a failure clears showing. After a close the
 * core restarts from the first ration, which finishes the shown adapter and loads a new ad.
 */
package com.weltaria.ads.mg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.model.obj.Ration;

/**
 * The interstitial place (ad type 128, or 8 for video): keeps one loaded ad, shows it on demand
 * and loads the next once it is closed.
 */
public class MgInterstitialCore extends MgCore {
	private boolean ready = false;
	private boolean showing = false;

	public MgInterstitialCore(Activity activity, Ration[] rations, int adType) {
		super(activity, rations, new MgConfigCenter(adType, 0));
	}

	/** 有已加载的广告时展示 */
	public void show() {
		// Without a loaded ad the call is ignored, so callers need not check first.
		if (ready && adapter != null) {
			ready = false;
			showing = true;
			if (getMgConfigCenter().getAdType() == 8) {
				adapter.startVideo();
			} else {
				adapter.showInterstitialAd();
			}
		}
	}

	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams params) {
		Activity activity = getActivityReference().get();
		if (activity != null) {
			activity.addContentView(view, params);
		}
	}

	@Override
	public void requestAdSuccess(ViewGroup view, int type, int width, int height) {
		// A success reported while an ad is still showing does not make the place ready.
		ready = !showing;
	}

	@Override
	public void requestAdFail(ViewGroup view) {
		ready = false;
		showing = false;
		super.requestAdFail(view);
	}

	@Override
	public void onInterstitialCloseed(boolean isClick) {
		showing = false;
		start();
	}
}
