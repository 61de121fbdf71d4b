/*
 * What an adapter needs from its core: the activity, the place's settings and a way to put an ad
 * view on screen. MgCore and its subclasses implement it.
 */
package com.weltaria.ads.mg.itl;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;

import java.lang.ref.WeakReference;

public interface MgConfigInterface {
	WeakReference<Activity> getActivityReference();

	MgConfigCenter getMgConfigCenter();

	void addMogoView(View view, RelativeLayout.LayoutParams params);

	boolean getIsOtherSizes();
}
