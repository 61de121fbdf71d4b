/*
 * Requests one InMobi native ad and converts its JSON content into a field map that the native ad
 * framework can display. handle() records adn, resolves the activity, starts a timer, reads
 * ACCOUNT_ID and PLACEMENT_ID from the ration key, initializes the SDK and loads with an
 * InmobiListener. On success the listener uses the config's inbis mapping to pick fields out of
 * the ad content and fills a single MgNativeAdInfo. It then reports through sendResult, with adr 1
 * on success and 0 on any failure or timeout. The AdapterListener attached to that info binds the
 * ad to a view and forwards impression and click reports. clearCache() and finish() drop the ad
 * and the core listener.
 */
package com.weltaria.ads.mg.natives.adapters.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.weltaria.ads.mg.natives.MgNativeAdInfo;
import com.weltaria.ads.mg.natives.adapters.MgNativeAdapter;
import com.weltaria.ads.mg.natives.adapters.MgNativeAdapterCountListeneParent;
import com.weltaria.ads.mg.natives.adapters.MgNativeAdapterListener;
import com.weltaria.ads.mg.natives.config.MgNativeConfigData;
import com.weltaria.ads.mg.natives.model.Ration;
import com.weltaria.ads.mg.natives.statistics.AdsCount;
import com.weltaria.ads.mg.natives.util.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * inmobi adapter
 */
public class InmobiAdapter extends MgNativeAdapter {

    public InmobiAdapter(Ration ration, Activity activity) {
        super(ration, activity);
    }

    /**
     * This should be implemented with the real process for each ration Adapter
     * Eg: it should call SDK and request Ad
     */
    @Override
    public void handle(int adn) {

        // Stored first, so adn is recorded even when the activity check below stops the request.
        ads.setAdn(adn);
        // need put current activity to the adapter
        activity = weakReference.get();

        //if the activity is invalid, stop here
        if (activity == null) {
            // Returning here sends no result and starts no timer.
            L.e("AdsMOGO SDK", "activity is null!");
            return;
        }

        try {
            //start timer first
            startTimer();


            // Same key format as the interstitial adapter: string ACCOUNT_ID, numeric
            // PLACEMENT_ID; either missing lands in the catch below.
            JSONObject json = new JSONObject(getRation().key);
            String accountId = json.getString("ACCOUNT_ID");
            long placementId = json.getLong("PLACEMENT_ID");

            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            InMobiSdk.init(activity, accountId);

            // The listener captures the config data current at request time, so the field mapping
            // comes from that config even if it changes before the callback.
            nativeAd = new InMobiNative(placementId, new InmobiListener(getMgNativeConfigData()));

            //start request ad
            nativeAd.load();

        } catch (Exception e) {
            L.e("AdsMOGO SDK", "inmobi fail error:" + e.getMessage());
            // Setup errors report adr 0, the same as a load failure or a timeout.
            ads.setAdr(0);
            sendResult(false, ads);
        }


    }

    /**
     * Assigned in handle() and released by clearCache(); binding and click reporting use the
     * AdapterListener's own reference to the loaded object.
     */
    public InMobiNative nativeAd;

    private class InmobiListener implements InMobiNative.NativeAdListener {
        MgNativeConfigData configData;

        public InmobiListener(MgNativeConfigData config) {
            configData = config;
        }

        @Override
        public void onAdLoadSucceeded(InMobiNative nativeObject) {
            // These inherited fields are replaced on each success, so the list holds exactly one
            // ad afterwards.
            infos = new ArrayList<MgNativeAdInfo>();
            adsMogoNativeAdInfo = new MgNativeAdInfo();
            HashMap<String, Object> dict = new HashMap<String, Object>();
            String imageUrl = "", imageWidth = "", imageHeight = "";
            String iconUrl = "", iconWidth = "", iconHeight = "";
            String title = "", description = "", action = "";
            String rating = "";
            String url = null;
            AdsCount count = new AdsCount();//初始化count
            try {
                // The counter carries app id, nid and type for later impression and click reports;
                // adsize is fixed at "80" and adid is empty.
                count.setAppid(getAppID());
                count.setNid(getRation().nid);
                count.setType(getRation().type);
                count.setNwid(getRation().type);
                count.setAdsize("80");
                count.setAdid("");

                // The ad content is cast to String and parsed. A non-string value, invalid JSON,
                // or a missing or invalid inbis mapping goes to the outer catch and reports
                // failure.
                JSONObject jsonObject = new JSONObject((String) nativeObject.getAdContent());
                // inbis maps each logical field to the key used in the ad content; for example
                // {"title":"name"} makes the title come from the content's "name" entry.
                JSONObject jsonMap = new JSONObject(configData.getExtra().inbis);

                //get Ad info
                try {
                    JSONObject icon = jsonObject.getJSONObject(jsonMap.getString("icon"));
                    iconUrl = icon.getString("url");
                    iconWidth = icon.getString("width");
                    iconHeight = icon.getString("height");
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse icon error:" + e.getMessage());
                }

                try {
                    JSONObject screenshots = jsonObject.getJSONObject(jsonMap
                            .getString("screenshots"));
                    imageUrl = screenshots.getString("url");
                    imageWidth = screenshots.getString("width");
                    imageHeight = screenshots.getString("height");
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse screenshots error:" + e.getMessage());
                }

                try {
                    title = jsonObject.getString(jsonMap.getString("title"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse title error:" + e.getMessage());
                }

                try {
                    description = jsonObject.getString(jsonMap.getString("description"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse description error:" + e.getMessage());
                }

                try {
                    url = jsonObject.getString(jsonMap.getString("url"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse url error:" + e.getMessage());
                }

                try {
                    action = jsonObject.getString(jsonMap.getString("action"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse action error:" + e.getMessage());
                }

                try {
                    rating = jsonObject.getString(jsonMap.getString("rating"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse rating error:" + e.getMessage());
                }
                // The map uses the framework's key names; latype is always "10", ration_name is
                // "inmobi", and link may be null.
                dict.put("title", title);
                dict.put("description", description);
                dict.put("link", url);
                dict.put("latype", "10");
                dict.put("rating", rating);
                dict.put("icon_url", iconUrl);
                dict.put("icon_width", iconWidth);
                dict.put("icon_height", iconHeight);
                dict.put("image_url", imageUrl);
                dict.put("image_width", imageWidth);
                dict.put("image_height", imageHeight);
                dict.put("ration_name", "inmobi");

                adsMogoNativeAdInfo.setContent(dict);
                // Each ad info gets its own AdapterListener, which holds the loaded native object
                // and the counter.
                adsMogoNativeAdInfo.setMgNativeAdapterListener(new AdapterListener(nativeObject, count));

                infos.add(adsMogoNativeAdInfo);

                //success
                ads.setAdr(1);
                sendResult(true, ads);
            } catch (Exception e) {
                L.e("AdsMOGO SDK", "inmobi fail error:" + e.getMessage());
                ads.setAdr(0);
                sendResult(false, ads);
            }
        }

        @Override
        public void onAdLoadFailed(InMobiNative nativeObject,
                                   InMobiAdRequestStatus inMobiAdRequestStatus) {
            // Load failure reports adr 0.
            L.e("AdsMOGO SDK", "inmobi request fail ,errorCode is" + inMobiAdRequestStatus.getMessage());
            ads.setAdr(0);
            sendResult(false, ads);
        }

        /**
         * Display, dismissal and leaving the app are ignored here; impressions and clicks are
         * reported from AdapterListener.
         */
        @Override
        public void onAdDisplayed(InMobiNative nativeObject) {

        }

        @Override
        public void onAdDismissed(InMobiNative nativeObject) {

        }

        @Override
        public void onUserLeftApplication(InMobiNative nativeObject) {

        }
    }

    @Override
    public void requestTimeOut() {
        L.e("AdsMOGO SDK", "inmobi requestTimeOut");
        ads.setAdr(0);
        sendResult(false, ads);
    }


    @Override
    public void clearCache() {
        // Drops the native ad reference before the superclass clears its own cached state.
        if (nativeAd != null)
            nativeAd = null;
        super.clearCache();
    }


    /**
     * current adapter will be released
     */
    @Override
    public void finish() {
        // Only the core listener is cleared; nativeAd is kept until clearCache().
        adsMogoNativeCoreListener = null;
        L.d("AdsMOGO SDK", "inmobi finished");
    }

    /**
     * Binds the loaded ad to the host view and reports impressions and clicks. Once isSendShow or
     * isSendClick has been cleared, later calls only log.
     */
    private class AdapterListener extends MgNativeAdapterCountListeneParent implements MgNativeAdapterListener {
        private InMobiNative adinfo;
        private AdsCount adsCount;

        public AdapterListener(InMobiNative adinf, AdsCount count) {
            adinfo = adinf;
            adsCount = count;
        }

        @Override
        public void onAttachAdView(ViewGroup nativeADView) {

            // Binding happens on every attach, even when the impression report is skipped.
            InMobiNative.bind(nativeADView, adinfo);

            if (isSendShow) {
                InmobiAdapter.this.sendOnAttachAdView(adsCount);
                isSendShow = false;
            } else {
                L.d("AdsMOGO SDK", "Do not send OnAttachAdView");
            }
        }

        @Override
        public void onClickAd() {
            // The click goes to InMobi with a null argument and the landing page opens on every
            // call; the framework click count is sent only while isSendClick is still set.
            adinfo.reportAdClickAndOpenLandingPage(null);

            if (isSendClick) {
                InmobiAdapter.this.sendonClickAd(adsCount);
                isSendClick = false;
            } else {
                L.d("AdsMOGO SDK", "Do not send onClickAd");
            }
        }
    }
}
