/*
 * Runs one ad place through its rations in order. start resets the index, and requestNext loads
 * the next ration's adapter class by reflection, registers itself as the listener and calls
 * handle. Each requestAdFail ends the current adapter and tries the next one. Only one adapter is
 * alive at a time. Subclasses supply where views go and what a success does.
 */
package com.weltaria.ads.mg;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.itl.MgCoreListener;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;

import java.lang.ref.WeakReference;

/**
 * The mediation core of one ad place: creates the adapter named by each ration in turn, and on a
 * failure passes on to the next ration.
 */
public abstract class MgCore implements MgConfigInterface, MgCoreListener {
	private final WeakReference<Activity> activityReference;
	private final MgConfigCenter configCenter;
	private final Ration[] rations;
	/**
	 * -1 means before the first ration, since requestNext pre-increments. With three rations that
	 * all fail, the index goes 0, 1, 2, and then 3 ends the loop; the place stays empty until
	 * start is called again.
	 */
	private int rationIndex = -1;
	protected MgAdapter adapter;

	public MgCore(Activity activity, Ration[] rations, MgConfigCenter configCenter) {
		this.activityReference = new WeakReference<Activity>(activity);
		this.rations = rations;
		this.configCenter = configCenter;
	}

	/** 从第一个ration开始请求 */
	public void start() {
		rationIndex = -1;
		requestNext();
	}

	/** 结束当前的adapter, 不再请求 */
	public void stop() {
		finishAdapter();
		// Setting the index to the length makes any later requestNext fall straight out of the
		// loop; null rations give 0.
		rationIndex = rations == null ? 0 : rations.length;
	}

	private void requestNext() {
		finishAdapter();
		while (rations != null && ++rationIndex < rations.length) {
			Ration ration = rations[rationIndex];
			try {
				// The class needs a public constructor taking (MgConfigInterface, Ration). A
				// missing class or constructor is logged and the next ration is tried.
				adapter = (MgAdapter) Class.forName(ration.name)
						.getConstructor(MgConfigInterface.class, Ration.class).newInstance(this, ration);
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "no adapter " + ration.name + ": " + e);
				continue;
			}
			adapter.adsMogoCoreListener = this;
			adapter.handle();
			return;
		}
	}

	private void finishAdapter() {
		if (adapter != null) {
			// The field and the listener are cleared first, so any report the old adapter makes
			// while finishing is dropped instead of starting another request.
			MgAdapter oldAdapter = adapter;
			adapter = null;
			oldAdapter.adsMogoCoreListener = null;
			oldAdapter.shoutdownTimer();
			oldAdapter.finish();
			oldAdapter.clearCache();
		}
	}

	@Override
	public void requestAdFail(ViewGroup view) {
		requestNext();
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	@Override
	public MgConfigCenter getMgConfigCenter() {
		return configCenter;
	}

	@Override
	public boolean getIsOtherSizes() {
		return false;
	}
}
