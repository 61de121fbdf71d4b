// Stand-in for the InMobi ad network's SDK (not rebuilt here): a banner that shows a plain placeholder.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class InMobiBanner extends FrameLayout {
	private final long placementId;
	private BannerAdListener listener;

	public InMobiBanner(Context context, long placementId) {
		super(context);
		this.placementId = placementId;
		setBackgroundColor(Color.rgb(255, 200, 60));
		TextView text = new TextView(context);
		text.setTextColor(Color.BLACK);
		text.setText("InMobi ad " + placementId);
		addView(text);
	}

	/**
	 * This stub ignores the flag, unlike InMobi's banner, which reloads its ad on a timer while
	 * auto refresh is on.
	 */
	public void setEnableAutoRefresh(boolean enable) {
	}

	public void setListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		InMobiAdRequestStatus.answer(placementId, failure -> {
			if (failure == null) {
				listener.onAdLoadSucceeded(this);
			} else {
				listener.onAdLoadFailed(this, failure);
			}
		});
	}

	public interface BannerAdListener {
		void onUserLeftApplication(InMobiBanner adView);

		void onAdRewardActionCompleted(InMobiBanner adView, Map<Object, Object> rewards);

		void onAdLoadSucceeded(InMobiBanner adView);

		void onAdLoadFailed(InMobiBanner adView, InMobiAdRequestStatus status);

		void onAdInteraction(InMobiBanner adView, Map<Object, Object> params);

		void onAdDisplayed(InMobiBanner adView);

		void onAdDismissed(InMobiBanner adView);
	}
}
