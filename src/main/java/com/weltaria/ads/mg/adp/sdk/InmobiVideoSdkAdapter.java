/*
 * Loads an InMobi interstitial when the configured ad type is video and turns the SDK's callbacks
 * into the base adapter's request, show, close and click reports. handle() resolves the config
 * interface, the activity and the config center, checks the type, and starts a timer. It then
 * reads ACCOUNT_ID and PLACEMENT_ID from the ration key JSON, initializes the SDK and starts the
 * load with mIMAdInListener attached. startVideo() later shows the interstitial stored in
 * mIMAdInterstitial, so it depends on handle() having built one. A wrong type, a bad key, a load
 * error or a timeout each report a false request result.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * InMobi Interstitial SDK 的Adapter
 * 
 */
public class InmobiVideoSdkAdapter extends MgAdapter {

    /**
     * Not the constructor argument, which goes only to the superclass; handle() re-reads it from
     * adsMogoConfigInterfaceReference on each call.
     */
    private MgConfigInterface adsMogoConfigInterface;
    /**
     * Fetched in handle(); its ad type decides whether any request is made.
     */
    private MgConfigCenter configCenter;

    public InmobiVideoSdkAdapter(MgConfigInterface adsMogoConfigInterface,
            Ration ration) {
        super(adsMogoConfigInterface, ration);
    }

    /**
     * Returns null; click counts are sent from the listener's onUserLeftApplication instead.
     */
    @Override
    public Ration click() {
        return null;
    }

    @Override
    public void finish() {
    }

    /**
     * Created in handle() and read by startVideo(); stays null if handle() failed before
     * construction or never got past its null checks.
     */
    InMobiInterstitial mIMAdInterstitial;

    @Override
    public void handle() {
        L.v("AdsMOGO SDK", "inmobi video handle");
        // If the interface, the activity reference, the activity or the config center is null, the
        // method returns without starting a timer or sending any result.
        adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
        if (adsMogoConfigInterface != null) {
            WeakReference<Activity> r = adsMogoConfigInterface.getActivityReference();
            if (r != null) {
                Activity activity = r.get();
                if (activity != null) {
                    configCenter = adsMogoConfigInterface.getMgConfigCenter();
                    if (configCenter != null) {
                        // only the video ad type (8) is supported
                        if (configCenter.getAdType() == 8) {
                            // startFullTimer is tried first; if it throws, startTimer is used, so
                            // a timer is running before the load begins.
                            try {
                                startFullTimer();
                            } catch (Exception e) {
                                startTimer();
                            }
                            try {
                                // The key must be a JSON object such as
                                // {"ACCOUNT_ID":"abc","PLACEMENT_ID":123}; a missing field or
                                // malformed JSON throws into the catch below and reports failure.
                                JSONObject obj = new JSONObject(getRation().key);
                                String imAppId = obj.getString("ACCOUNT_ID");
                                long placement = obj.getLong("PLACEMENT_ID");
                                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                                InMobiSdk.init(activity, imAppId);
                                // The listener passed here is where the load outcome arrives.
                                mIMAdInterstitial = new InMobiInterstitial(activity, placement,
                                        mIMAdInListener);
                                mIMAdInterstitial.load();
                            } catch (Exception e) {
                                L.e("AdsMOGO SDK", "e msg :" + e.getMessage());
                                sendInterstitialRequestResult(false);
                            }

                        } else {
                            L.e("AdsMOGO SDK", "inmobi video nonsupport type");
                            sendInterstitialRequestResult(false);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void requestTimeOut() {
        // A timeout reports the same false result as a load error.
        L.e("AdsMOGO SDK", "inmobi video Sdk time out");
        sendInterstitialRequestResult(false);
    }

    private void sendReadyed() {
        sendInterstitialRequestResult(true);
    }

    private InMobiInterstitial.InterstitialAdListener mIMAdInListener = new InMobiInterstitial.InterstitialAdListener() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            L.i("AdsMOGO SDK", "InMobiSDK-> onAdLoadSucceeded, adInterstitial: " + inMobiInterstitial);
            // Success is reported only when the SDK also says the ad is ready; a succeeded
            // callback with a not-ready ad counts as a failure.
            if (inMobiInterstitial != null && inMobiInterstitial.isReady()) {
                sendReadyed();
            } else {
                sendInterstitialRequestResult(false);
            }

        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial,
                InMobiAdRequestStatus inMobiAdRequestStatus) {
            L.i("AdsMOGO SDK", "InMobiSDK-> onAdRequestFailed, onAdLoadFailed: " + inMobiInterstitial
                    + " ,errorCode: "
                    + inMobiAdRequestStatus.getMessage());
            sendInterstitialRequestResult(false);
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            L.d_developer("AdsMOGO SDK", "InMobiSDK-> onAdDisplayed, adInterstitial: " + inMobiInterstitial);
            // Display maps to show-succeeded, dismissal to a close report with false, and leaving
            // the app to a click count; interaction and reward callbacks do nothing.
            sendInterstitialShowSucceed();
        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            L.i("AdsMOGO SDK",
                    "InMobiSDK-> onDismissInterstitialScreen, adInterstitial: " + inMobiInterstitial);
            sendInterstitialCloseed(false);
        }

        @Override
        public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            L.i("AdsMOGO SDK",
                    "InMobiSDK-> onUserLeftApplication, adInterstitial: " + inMobiInterstitial);
            sendInterstitialClickCount();
        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial,
                Map<Object, Object> map) {
        }
    };

    @Override
    public void startVideo() {
        // The superclass step runs first; then the interstitial from handle() is shown, or a
        // failed request is reported if none was created.
        super.startVideo();
        L.i("AdsMOGO SDK", "InMobi video SDK-> startVideo ");
        if (mIMAdInterstitial != null) {
            mIMAdInterstitial.show();
        } else {
            sendInterstitialRequestResult(false);
        }

    }
}
