// Stand-in for the snmi ad network's SDK (not rebuilt here): a banner that shows a plain placeholder once its ids are filled in.
package com.snmi.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	public AdView(final String placementId, Activity activity, String publisherId, boolean autoRefresh, boolean showClose,
			final BannerListener listener) {
		super(activity);
		setBackgroundColor(Color.rgb(120, 220, 140));
		TextView text = new TextView(activity);
		text.setTextColor(Color.BLACK);
		text.setText("snmi ad " + placementId);
		addView(text);
		final boolean filled = Ad.hasIds(publisherId, placementId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (filled) {
				listener.bannerShown(placementId);
			} else {
				listener.noAdFound();
			}
		});
	}

	public void setAdspaceWidth(int width) {
	}

	public void setAdspaceHeight(int height) {
	}
}
