// Stand-in for the InMobi ad network's SDK (not rebuilt here): the ad is a plain dialog; dismissing it closes the ad.
package com.inmobi.ads;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {
	private final Context context;
	private final long placementId;
	private final InterstitialAdListener listener;
	private boolean ready = false;

	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
		this.context = context;
		this.placementId = placementId;
		this.listener = listener;
	}

	/**
	 * This stub fetches nothing: load fails only without an account or a positive placement id,
	 * unlike InMobi, which requests an ad over the network.
	 */
	public void load() {
		InMobiAdRequestStatus.answer(placementId, failure -> {
			ready = failure == null;
			if (ready) {
				listener.onAdLoadSucceeded(this);
			} else {
				listener.onAdLoadFailed(this, failure);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		new AlertDialog.Builder(context).setMessage("InMobi ad " + placementId)
				.setOnDismissListener(dialog -> listener.onAdDismissed(this)).show();
		listener.onAdDisplayed(this);
	}

	public interface InterstitialAdListener {
		void onAdDismissed(InMobiInterstitial ad);

		void onAdDisplayed(InMobiInterstitial ad);

		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

		void onAdLoadSucceeded(InMobiInterstitial ad);

		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

		void onUserLeftApplication(InMobiInterstitial ad);
	}
}
