/*
 * Runs an InMobi interstitial for one channel request. init creates the InMobiInterstitial by
 * reflection with adListener attached. exec tells the callback about the request and calls load.
 * When adListener hears of a successful load, it notifies onLoaded and shows the ad itself, so
 * show() adds nothing. Listener events go to the AdCallback, and failures are reported to
 * errorReporter with an outer code: 106 for construction, 105 for a missing ad object, and 107 for
 * an empty ad id or a load or display failure.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class InMobiInterstitialAdapter extends AdAdapter<InMobiInterstitialAdapter> {
    /**
     * Passed as the Context when the InMobi ad is constructed.
     */
    public Activity activity;
    public String tag = "";
    public String placementId = "";
    /**
     * Listener callbacks and error reports read its channel number, channel name, app id and ad
     * id.
     */
    public AdRequestInfo channelInfo;
    /**
     * Receives the forwarded events; each forward is skipped when this is null.
     */
    public AdCallback callback;
    /**
     * Set by init; stays null if reflection fails, and exec then reports code 105.
     */
    public InMobiInterstitial interstitialAd;

    /**
     * Final and built before the constructor body runs, but it reads tag, callback and channelInfo
     * only when an event fires, so it sees the values set by the constructor.
     */
    public final InterstitialAdEventListener adListener = new InterstitialAdEventListener() {
        @Override
        public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            AdLogger.error(tag, "onAdClicked");
            if (callback != null) {
                callback.onClick(channelInfo);
            }
        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            if (callback != null) {
                callback.onClose(channelInfo);
            }
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            AdLogger.error(tag, "onAdDisplayFailed");
            // A display failure is only reported, with outer code 107 and channel code 144; the
            // callback is not told.
            errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 107, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 144, "onAdDisplayFailed: ad expose fail"), true);
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayed(inMobiInterstitial);
            AdLogger.error(tag, "onAdDisplayed");
            if (callback != null) {
                callback.onExpose(channelInfo);
            }
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            // AdLogger.error(String, AdException) wraps the tag in brackets and appends the code,
            // so tag "InMobi" logs under "4.4.1-uniapp-[InMobi]-107", in debug mode only.
            AdLogger.error(tag, new AdException(107, String.format("onSdkError: on ad error, code:%d, response: %s", 107, inMobiAdRequestStatus.getMessage())));
            errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 107, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 107, inMobiAdRequestStatus.getMessage()), true);
        }

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            super.onAdLoadSucceeded(inMobiInterstitial);
            // The ad is shown only when errorReporter.isTaskYes is true for this channel,
            // placement, app id and ad id; otherwise the loaded ad is left unused and no callback
            // fires.
            if (errorReporter.isTaskYes(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId())) {
                if (callback != null) {
                    // onLoaded fires before the readiness check, so a caller can get onLoaded and
                    // then an error report with channel code 110.
                    callback.onLoaded(channelInfo);
                }
                if (inMobiInterstitial == null || !inMobiInterstitial.isReady()) {
                    errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 107, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 110, "onVideoReady: video ad no ready, try again"), true);
                } else {
                    // Display starts here rather than in show().
                    inMobiInterstitial.show();
                }
            }
        }

        @Override
        public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
            super.onAdReceived(inMobiInterstitial);
            AdLogger.error(tag, "onAdReceived");
        }

        @Override
        public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            super.onAdWillDisplay(inMobiInterstitial);
            AdLogger.error(tag, "onAdWillDisplay");
        }

        @Override
        public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiInterstitial, map);
            if (callback != null) {
                callback.onReward(channelInfo);
            }
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            super.onUserLeftApplication(inMobiInterstitial);
        }
    };

    /**
     * init needs activity and channelInfo set before it runs.
     */
    public InMobiInterstitialAdapter() {
    }

    /**
     * sdkVersion and packageName are accepted but not stored.
     */
    public InMobiInterstitialAdapter(Activity activity, String tag, String sdkVersion, String packageName, String placementId, AdRequestInfo channelInfo, AdCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.placementId = placementId;
        this.channelInfo = channelInfo;
        this.callback = callback;
    }

    @Override
    public InMobiInterstitialAdapter init() {
        // The ad is created once; later calls return without rebuilding it.
        if (interstitialAd == null) {
            try {
                // The constructor is looked up by full class name with the exact parameter types
                // Context, Long and the listener interface. The ad id must parse as a long,
                // otherwise Long.valueOf throws NumberFormatException, which these catch blocks do
                // not cover.
                interstitialAd = (InMobiInterstitial) getInstanceConstructor(
                        String.format("%s.%s", "com.inmobi.ads", "InMobiInterstitial"),
                        Context.class, Long.class, InterstitialAdEventListener.class
                ).newInstance(activity, Long.valueOf(channelInfo.getThirdAdsId()), adListener);
            } catch (ClassNotFoundException ex) {
                // Reflection failures report code 106 with false as the last argument, unlike the
                // true used for errors in exec and the listener.
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 106, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 106, "No channel package at present " + ex.getMessage()), false);
                AdLogger.error(tag, new AdException(106, "No channel package at present " + ex.getMessage()));
            } catch (NoSuchMethodException ex) {
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 106, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 106, "Channel interface error " + ex.getMessage()), false);
                AdLogger.error(tag, new AdException(106, "Channel interface error " + ex.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException ex) {
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 106, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 106, "unknown error " + ex.getMessage()), false);
                AdLogger.error(tag, new AdException(106, "unknown error " + ex.getMessage()));
            }
        }
        return this;
    }

    @Override
    public InMobiInterstitialAdapter exec() {
        // A null channelInfo or an empty third-party ad id goes to the 107 branch.
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getThirdAdsId())) {
            if (interstitialAd != null) {
                if (callback != null) {
                    // onRequest is sent before load(), so the caller sees the request even if
                    // loading then fails.
                    callback.onRequest(channelInfo);
                }
                interstitialAd.load();
            } else {
                // Reached when init was not called or its reflection failed.
                AdLogger.error(tag, new AdException(105, "ad api object null"));
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 105, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 105, "ad api object null"), true);
            }
        } else {
            // When channelInfo is null, an AdRequestInfo built from four nulls supplies the fields
            // for the error report.
            AdRequestInfo info = channelInfo != null ? channelInfo : new AdRequestInfo(null, null, null, null);
            AdLogger.error(tag, new AdException(107, "adId empty error"));
            errorReporter.setError(info.getChannelNumber(), placementId, info.getThirdAppId(), info.getThirdAdsId(), 107, AdErrorFactory.error(info.getChannelName(), info.getChannelNumber(), 107, "adId empty error"), true);
        }
        return this;
    }

    @Override
    public InMobiInterstitialAdapter show() {
        // Does nothing, because the ad is shown from onAdLoadSucceeded.
        return this;
    }
}
