package com.weltaria.ads.mg.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.weltaria.ads.mg.natives.adapters.MgNativeAdapterListener;
import com.weltaria.ads.mg.natives.adapters.MgNativeCoreListener;
import com.weltaria.ads.mg.natives.adapters.sdk.InmobiAdapter;
import com.weltaria.ads.mg.natives.config.MgNativeConfigData;
import com.weltaria.ads.mg.natives.model.Ration;
import com.weltaria.ads.mg.natives.statistics.AdsCount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InmobiNativeAdTest {
	static final String KEY = "{\"ACCOUNT_ID\":\"acc\",\"PLACEMENT_ID\":5}";
	static final String FIELDS = "{\"title\":\"title\",\"description\":\"description\",\"url\":\"landingURL\",\"rating\":\"rating\","
			+ "\"icon\":\"icon\",\"screenshots\":\"screenshots\",\"action\":\"cta\"}";

	/** The caller's part: records what the adapter reports. */
	static class Caller implements MgNativeCoreListener {
		/**
		 * Gets one entry per onRequestResult, so a list of size one also proves the adapter
		 * reported only once.
		 */
		final List<String> results = new ArrayList<String>();
		List<MgNativeAdInfo> infos;
		int shows = 0;
		int clicks = 0;

		@Override
		public void onRequestResult(boolean isSuccess, AdsCount ads, List<MgNativeAdInfo> infos) {
			results.add(isSuccess + " adn=" + ads.getAdn() + " adr=" + ads.getAdr());
			this.infos = infos;
		}

		@Override
		public void onAttachAdView(AdsCount count) {
			shows++;
		}

		@Override
		public void onClickAd(AdsCount count) {
			clicks++;
		}
	}

	private static Caller request(String key, String fields, boolean timeOut) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InmobiAdapter adapter = new InmobiAdapter(new Ration("native1", 18, key), activity);
		MgNativeConfigData config = new MgNativeConfigData();
		config.appid = "app";
		config.getExtra().inbis = fields;
		adapter.setMgNativeConfigData(config);
		Caller caller = new Caller();
		adapter.adsMogoNativeCoreListener = caller;
		adapter.handle(7);
		if (timeOut) {
			adapter.requestTimeOut();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return caller;
	}

	@Test
	public void aLoadedAdCarriesItsFieldsThroughTheFieldMap() {
		Caller caller = request(KEY, FIELDS, false);
		// adn=7 is the value passed to handle; adr is 1 here, and the failure test expects 0.
		assertEquals(Arrays.asList("true adn=7 adr=1"), caller.results);
		assertEquals(1, caller.infos.size());
		HashMap<String, Object> content = caller.infos.get(0).getContent();
		assertEquals("Ad 5", content.get("title"));
		assertEquals("Placement 5", content.get("description"));
		assertEquals("https://ads.example.com/5", content.get("link"));
		assertEquals("4", content.get("rating"));
		// icon_url comes from the 64 by 64 icon object, which is named 5_64.png; image_height is
		// the 180 of the 320 by 180 screenshot.
		assertEquals("https://ads.example.com/5_64.png", content.get("icon_url"));
		assertEquals("180", content.get("image_height"));

		// Fields that the network's JSON lacks stay empty, the link null.
		content = request(KEY, "{\"title\":\"headline\",\"url\":\"link\"}", false).infos.get(0).getContent();
		assertEquals("", content.get("title"));
		assertEquals("", content.get("icon_url"));
		assertNull(content.get("link"));
	}

	@Test
	public void aFailedLoadABadKeyOrATimeOutEachEndInOneFailure() {
		List<String> failure = Arrays.asList("false adn=7 adr=0");
		assertEquals(failure, request("{\"ACCOUNT_ID\":\"\",\"PLACEMENT_ID\":5}", FIELDS, false).results);
		assertEquals(failure, request("not a key", FIELDS, false).results);
		// KEY is valid here, so without the time-out this request would load; its single result is
		// the time-out's failure.
		assertEquals(failure, request(KEY, FIELDS, true).results);
	}

	@Test
	public void everyAttachBindsAndEveryClickOpensButEachStatisticIsSentOnce() {
		Caller caller = request(KEY, FIELDS, false);
		MgNativeAdapterListener ad = caller.infos.get(0).getMgNativeAdapterListener();
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 2; i++) {
			ad.onAttachAdView(new FrameLayout(app));
			ad.onClickAd();
			// getNextStartedActivity removes the intent from the queue, so the second pass checks
			// the second launch rather than the first one again.
			Intent landing = shadowOf(app).getNextStartedActivity();
			assertEquals("https://ads.example.com/5", landing.getDataString());
		}
		assertEquals(1, caller.shows);
		assertEquals(1, caller.clicks);
	}
}
