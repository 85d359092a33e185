/*
 * Drives the Sigmob interstitial adapter against the stub SDK, checking the events and the error
 * codes it reports. Unlike InMobi, a successful run reports no onLoaded, only onRequest then
 * onExposure. Failure cases cover an unknown package, an empty ad id and an SDK load error. They
 * also check which errors reach the log with debug off.
 */
package com.fn.sdk.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SigmobInterstitialAdapterTest {

    private final EventRecorder recorder = new EventRecorder();

    private SigmobInterstitialAdapter adapter(String packageName, String thirdAdsId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Channel name and number come from SigmobAdsConstants; the expected messages show both as
        // "2".
        AdRequestInfo info = new AdRequestInfo(SigmobAdsConstants.getChannelName(), SigmobAdsConstants.getChannelNumber(), "app-2", thirdAdsId);
        SigmobInterstitialAdapter adapter = new SigmobInterstitialAdapter(activity, "Sigmob", AdLogger.SDK_VERSION, packageName, "placement-2", info, recorder);
        adapter.errorReporter.listener = recorder;
        return adapter;
    }

    @Test
    public void loadsShowsAndShowsAgainAfterAClose() {
        SigmobInterstitialAdapter adapter = adapter(SigmobAdsConstants.getPackageName(), "sigmob-ad").init().exec();
        assertEquals(asList("onRequest", "onExposure"), recorder.events);

        adapter.listener.onInterstitialAdClicked("sigmob-ad");
        adapter.listener.onInterstitialAdClosed("sigmob-ad");
        // Closing brings another onExposure before onClosed, which means the adapter shows the ad
        // again.
        assertEquals(asList("onRequest", "onExposure", "onClicked", "onExposure", "onClosed"), recorder.events);
    }

    @Test
    public void failuresReachTheListener() {
        // The request class is looked up under the given package, so "com.missing" gives 106
        // naming that class. Then exec() finds no ad object and reports 105.
        adapter("com.missing", "sigmob-ad").init().exec();
        assertEquals(asList(
                "onError 106 channel: 2(2), code: 106, No channel package at present com.missing.interstitial.WindInterstitialAdRequest",
                "onError 105 channel: 2(2), code: 105, ad api object null"), recorder.events);
        // With debug off, only the errors reported with showForce reach the log.
        assertEquals(0, ShadowLog.getLogsForTag(AdLogger.SDK_VERSION + "-106").size() + ShadowLog.getLogsForTag(AdLogger.SDK_VERSION + "-105").size());

        recorder.events.clear();
        adapter(SigmobAdsConstants.getPackageName(), "").init().exec();
        assertEquals(asList("onError 107 channel: 2(2), code: 107, adId empty error"), recorder.events);
        // The empty-id error is logged once even with debug off, so it is reported with showForce.
        assertEquals(1, ShadowLog.getLogsForTag(AdLogger.SDK_VERSION + "-107").size());

        recorder.events.clear();
        SigmobInterstitialAdapter adapter = adapter(SigmobAdsConstants.getPackageName(), "sigmob-ad").init();
        adapter.listener.onInterstitialAdLoadError(new WindAdError(600100, "no ad"), "sigmob-ad");
        // The status stays 107, while the message carries the SDK's own code 600100.
        assertEquals(asList("onError 107 channel: 2(2), code: 600100, no ad"), recorder.events);
    }
}
