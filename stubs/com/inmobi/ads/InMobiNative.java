// Stand-in for the InMobi ad network's SDK (not rebuilt here): a native ad whose content is JSON made from its placement id.
package com.inmobi.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiNative {
	private final long placementId;
	private final NativeAdListener listener;
	private String content = null;
	private View boundView = null;

	public InMobiNative(long placementId, NativeAdListener listener) {
		this.placementId = placementId;
		this.listener = listener;
	}

	public void load() {
		InMobiAdRequestStatus.answer(placementId, failure -> {
			if (failure != null) {
				listener.onAdLoadFailed(this, failure);
				return;
			}
			try {
				content = new JSONObject().put("title", "Ad " + placementId).put("description", "Placement " + placementId)
						.put("landingURL", "https://ads.example.com/" + placementId).put("rating", "4")
						.put("icon", image(placementId, 64, 64)).put("screenshots", image(placementId, 320, 180)).toString();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			listener.onAdLoadSucceeded(this);
		});
	}

	private static JSONObject image(long placementId, int width, int height) throws JSONException {
		return new JSONObject().put("url", "https://ads.example.com/" + placementId + "_" + width + ".png")
				.put("width", String.valueOf(width)).put("height", String.valueOf(height));
	}

	public Object getAdContent() {
		return content;
	}

	public static void bind(View view, InMobiNative ad) {
		ad.boundView = view;
		ad.listener.onAdDisplayed(ad);
	}

	/** Opens the landing page from the bound view. */
	public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
		// This stub only opens the landing page and ignores params; InMobi's SDK also reports the
		// click to the network, as the method name says.
		try {
			Uri landing = Uri.parse(new JSONObject(content).getString("landingURL"));
			boundView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, landing).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onUserLeftApplication(this);
	}

	public interface NativeAdListener {
		void onAdLoadSucceeded(InMobiNative ad);

		void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

		void onAdDisplayed(InMobiNative ad);

		void onAdDismissed(InMobiNative ad);

		void onUserLeftApplication(InMobiNative ad);
	}
}
