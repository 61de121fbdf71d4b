/*
 * Banner adapter for the SDK's AdView. handle() follows the host's weak references to an activity
 * and reads the publisher and placement ids from the ration key JSON. It starts the request timer
 * and adds an AdView, with this adapter as its BannerListener, to the host layout. The outcome
 * comes later from bannerShown, noAdFound or requestTimeOut. All three pass through sendResult,
 * which clears adsMogoCoreListener, so the core is told at most once.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;
import com.snmi.sdk.AdView;
import com.snmi.sdk.BannerListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 申米广告适配器Banner
 * 
 *
 */
public class DomobAdapter extends MgAdapter implements BannerListener {
	private static final String adName = "申米";

	private String PublisherID;
	private String PlacementId;
	private Activity activity;
	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;
	/**
	 * Stays null until handle() builds the view; clearCache() sets it back to null.
	 */
	AdView adView;

	public DomobAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		try {
			// Every link in this chain is held weakly; if any link is null, handle() returns
			// without reporting a result.
			adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
			if (adsMogoConfigInterface != null) {
				WeakReference<Activity> wActivity = adsMogoConfigInterface
						.getActivityReference();
				if (wActivity != null) {
					activity = wActivity.get();
					if (activity != null) {
						configCenter = adsMogoConfigInterface
								.getMgConfigCenter();
						if (configCenter != null) {
							// The key must hold the strings "PublisherId" and "PlacementId". A
							// missing one throws, and the catch below reports requestAdFail(null).
							JSONObject rationKeyJsonObject = new JSONObject(
									getRation().key);
							PublisherID = rationKeyJsonObject.getString("PublisherId");
							PlacementId = rationKeyJsonObject.getString("PlacementId");
							// Only ad type 2 is handled here; any other type reports failure at
							// once.
							if (configCenter.getAdType() == 2) {
								// The timer starts before the view exists, so requestTimeOut can
								// still end the request if the SDK never calls back.
								startTimer();
								// Size 0 and any size without a case fall through and build the
								// view.
								switch (configCenter.getAdSize()) {
								case 0:
											break;
								case 1:
											// Size 1 with other sizes off reports failure while
											// adView is still null, and no view is built.
											if (!adsMogoConfigInterface.getIsOtherSizes()) {
												sendResult(false, adView);
												return;
											}
											break;
								}

								// Passing this registers the adapter for the SDK's banner
								// callbacks.
								adView = new AdView(PlacementId, activity, PublisherID, true, true, this);
								adView.setAdspaceWidth(ViewGroup.LayoutParams.MATCH_PARENT);
								adView.setAdspaceHeight(300);
								
								RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
										RelativeLayout.TRUE);
								adsMogoConfigInterface.addMogoView(adView, layoutParams);

							} else {
								L.e("AdsMOGO SDK", "nonsupport type");
								sendResult(false, null);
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
			// With the listener cleared, any later sendResult call only stops the timer.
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
		sendResult(false, adView);
	}

	@Override
	public void clearCache() {
		if (adView != null) {
			// The dismiss report is made through reflection before the reference is dropped.
			domobAdDismiss(adView);
			adView = null;
		}
		super.clearCache();
	}

	/**
	 * Stops the timer first, then reports only if the activity is set and not finishing and the
	 * listener is still there. For example, if bannerShown succeeds and requestTimeOut follows,
	 * the second call finds a null listener and reports nothing.
	 */
	private void sendResult(boolean isSuccess, ViewGroup adsMogoLayout) {
		shoutdownTimer();
		// activity != null 有可能是它没来得及赋值
		if (activity != null && !activity.isFinishing()
				&& adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(adsMogoLayout);
			} else {
				adsMogoCoreListener.requestAdSuccess(adsMogoLayout,
						29, -2, -2);
				// The impression report goes to the view passed in; for bannerShown that is
				// adView.
				domobAdImpression(adsMogoLayout);
			}
			adsMogoCoreListener = null;
		}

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
	 * getDeclaredMethod only finds a no-argument method declared on the object's own runtime
	 * class, not an inherited one. Every failure is swallowed, including a null object or a
	 * missing method.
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
	public void bannerClicked() {
		L.v("AdsMOGO SDK SM","banner"+"点击了");

	}

	@Override
	public void adpageClosed() {
		L.v("AdsMOGO SDK SM","来自"+adName+"banner"+"的广告详情页关闭了");
	}

	@Override
	public void bannerClosed() {
		L.v("AdsMOGO SDK SM",adName+"banner"+"关闭了");
		
	}

	@Override
	public void bannerShown(String id) {
		// The view counts as loaded when the SDK reports it shown.
		sendResult(true, adView);
		L.v("AdsMOGO SDK SM",adName+"banner"+"展示了");
		
	}

	@Override
	public void noAdFound() {
		sendResult(false, adView);
		L.e("AdsMOGO SDK SM",adName+"banner"+"无广告");
		
	}
	
}
