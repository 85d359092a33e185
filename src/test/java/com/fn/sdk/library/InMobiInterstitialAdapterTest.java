/*
 * Drives the InMobi interstitial adapter against the stub SDK under Robolectric. The stub loads at
 * once, so init() then exec() runs the whole request, load and show synchronously. SDK events are
 * simulated by calling the adapter's own listener. Each test checks what reaches the shared
 * EventRecorder.
 */
package com.fn.sdk.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class InMobiInterstitialAdapterTest {

    private final EventRecorder recorder = new EventRecorder();

    /**
     * Each call builds the adapter on a fresh activity for channel "inmobi" number "5", with the
     * given ad id.
     */
    private InMobiInterstitialAdapter adapter(String thirdAdsId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestInfo info = new AdRequestInfo("inmobi", "5", "app-1", thirdAdsId);
        InMobiInterstitialAdapter adapter = new InMobiInterstitialAdapter(activity, "InMobi", AdLogger.SDK_VERSION, "com.inmobi.ads", "placement-1", info, recorder);
        adapter.errorReporter.listener = recorder;
        return adapter;
    }

    @Test
    public void loadsShowsAndPassesOnTheSdkEvents() {
        // The stub's load() succeeds synchronously, so request, load and show are all heard before
        // exec() returns.
        InMobiInterstitialAdapter adapter = adapter("1234567890").init().exec();
        assertEquals(asList("onRequest", "onLoaded", "onExpose"), recorder.events);

        // The adapter is expected to turn onAdClicked, onAdDismissed and onRewardsUnlocked into
        // onClick, onClose and onReward.
        adapter.adListener.onAdClicked(adapter.interstitialAd, new HashMap<>());
        adapter.adListener.onAdDismissed(adapter.interstitialAd);
        adapter.adListener.onRewardsUnlocked(adapter.interstitialAd, new HashMap<>());
        assertEquals(asList("onRequest", "onLoaded", "onExpose", "onClick", "onClose", "onReward"), recorder.events);
    }

    @Test
    public void failuresReachTheListener() {
        // An empty ad id is reported as 107.
        adapter("").exec();
        assertEquals(asList("onError 107 channel: inmobi(5), code: 107, adId empty error"), recorder.events);

        recorder.events.clear();
        // exec() without init() has no ad object, so error 105 is reported.
        adapter("42").exec();
        assertEquals(asList("onError 105 channel: inmobi(5), code: 105, ad api object null"), recorder.events);

        // After a load failure the task is over: a later load is neither announced nor shown.
        recorder.events.clear();
        InMobiInterstitialAdapter failed = adapter("43").init();
        failed.adListener.onAdLoadFailed(failed.interstitialAd, new InMobiAdRequestStatus("no fill"));
        failed.exec();
        // The load failure ends the task. The later exec() is still announced with onRequest but
        // shows nothing, so the ad stays ready.
        assertEquals(asList("onError 107 channel: inmobi(5), code: 107, no fill", "onRequest"), recorder.events);
        assertTrue(failed.interstitialAd.isReady());

        recorder.events.clear();
        InMobiInterstitialAdapter notReady = adapter("44").init();
        notReady.adListener.onAdLoadSucceeded(notReady.interstitialAd);
        // With no load() call, the stub ad is not ready. The status stays 107, while the message
        // carries code 110.
        assertEquals(asList("onLoaded", "onError 107 channel: inmobi(5), code: 110, onVideoReady: video ad no ready, try again"), recorder.events);
    }
}
