/*
 * Keeps the banner's RelativeLayout, which AdsManager adds to the screen. Adapters place their
 * view into it through addMogoView. A failure removes that view before MgCore moves on to the next
 * ration.
 */
package com.weltaria.ads.mg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.model.obj.Ration;

/**
 * The banner place: its layout holds the view of the adapter that succeeded.
 */
public class MgBannerCore extends MgCore {
	public final RelativeLayout layout;

	public MgBannerCore(Activity activity, Ration[] rations) {
		super(activity, rations, new MgConfigCenter(2, 0));
		layout = new RelativeLayout(activity);
	}

	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams params) {
		// Clears the view of any earlier adapter so only one banner is shown.
		layout.removeAllViews();
		layout.addView(view, params);
	}

	/**
	 * Nothing to do here: the view was already placed through addAdView before success is
	 * reported.
	 */
	@Override
	public void requestAdSuccess(ViewGroup view, int type, int width, int height) {
	}

	@Override
	public void requestAdFail(ViewGroup view) {
		if (view != null) {
			layout.removeView(view);
		}
		super.requestAdFail(view);
	}
}
