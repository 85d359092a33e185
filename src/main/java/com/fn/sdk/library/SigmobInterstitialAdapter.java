/*
 * Drives a Sigmob interstitial through reflection. init builds the request and ad objects from
 * packageName. exec attaches the listener and starts loading. The listener forwards exposure,
 * click and close events and reports failures to errorReporter. init must run before exec,
 * otherwise exec reports code 105. Closing the ad starts another load on the same object.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Interstitial adapter for Sigmob. exec() loads the ad and a successful load shows it, so show()
 * does nothing. Events go to a ChannelAdCallback.
 */
public class SigmobInterstitialAdapter extends AdAdapter<SigmobInterstitialAdapter> {

    public Activity activity;
    public String tag = "";
    /**
     * Package prefix that init joins with the interstitial class names; for "com.sigmob.windad"
     * the ad class becomes com.sigmob.windad.interstitial.WindInterstitialAd.
     */
    public String packageName = "";
    public String placementId = "";
    public AdRequestInfo channelInfo;
    public ChannelAdCallback callback;
    /**
     * Null means init has not run or its reflection failed.
     */
    public WindInterstitialAd interstitialAd;

    /**
     * Attached to the ad object in exec, each time before loadAd.
     */
    public final WindInterstitialAdListener listener = new WindInterstitialAdListener() {
        @Override
        public void onInterstitialAdLoadSuccess(String placement) {
            AdLogger.error(tag, "onInterstitialAdLoadSuccess");
            // The ad is shown only when errorReporter.isTaskYes is true for this request and the
            // ad reports ready; otherwise it stays unshown, with no callback and no error report.
            if (errorReporter.isTaskYes(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId())) {
                if (interstitialAd != null && interstitialAd.isReady()) {
                    // Shown on the activity given at construction, with null as the second
                    // argument.
                    interstitialAd.show(activity, null);
                }
            }
        }

        @Override
        public void onInterstitialAdPreLoadFail(String s) {
            AdLogger.error(tag, "onInterstitialAdPreLoadFail");
        }

        @Override
        public void onInterstitialAdPreLoadSuccess(String s) {
            AdLogger.error(tag, "onInterstitialAdPreLoadSuccess");
        }

        @Override
        public void onInterstitialAdPlayStart(String placement) {
            AdLogger.error(tag, "onInterstitialAdPlayStart");
            if (callback != null) {
                // Playback start is what counts as exposure for the callback.
                callback.onExposure(channelInfo);
            }
        }

        @Override
        public void onInterstitialAdPlayEnd(String s) {
            AdLogger.error(tag, "onInterstitialAdPlayEnd");
        }

        @Override
        public void onInterstitialAdPlayError(WindAdError error, String s) {
            AdLogger.error(tag, "onInterstitialAdPlayError");
            // Outer code 107 is fixed; the SDK's own code and message go to AdErrorFactory.
            errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 107, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), error.getErrorCode(), error.getMessage()), true);
        }

        @Override
        public void onInterstitialAdLoadError(WindAdError error, String s) {
            AdLogger.error(tag, "onInterstitialAdLoadError");
            // Reported before it is logged; the log line carries the SDK's code inside its
            // message, under outer code 107.
            errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 107, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), error.getErrorCode(), error.getMessage()), true);
            AdLogger.error(tag, new AdException(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        @Override
        public void onInterstitialAdClicked(String placement) {
            AdLogger.error(tag, "onInterstitialAdClicked");
            if (callback != null) {
                callback.onClicked(channelInfo);
            }
        }

        @Override
        public void onInterstitialAdClosed(String placement) {
            // Starts a new load on the same object before close is reported; that load's success
            // comes back through onInterstitialAdLoadSuccess and its isTaskYes check.
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
            AdLogger.error(tag, "onInterstitialAdClosed");
            if (callback != null) {
                callback.onClosed(channelInfo);
            }
        }
    };

    /**
     * init needs activity, packageName and channelInfo set before it runs.
     */
    public SigmobInterstitialAdapter() {
    }

    /**
     * sdkVersion is accepted but not stored.
     */
    public SigmobInterstitialAdapter(Activity activity, String tag, String sdkVersion, String packageName, String placementId, AdRequestInfo channelInfo, ChannelAdCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.packageName = packageName;
        this.placementId = placementId;
        this.channelInfo = channelInfo;
        this.callback = callback;
    }

    @Override
    public SigmobInterstitialAdapter init() {
        if (interstitialAd == null) {
            try {
                // The request takes the ad id and null for its String and Map parameters.
                Object windInterstitialAdRequest = getInstanceConstructor(
                        String.format("%s.%s", packageName, "interstitial.WindInterstitialAdRequest"),
                        String.class, String.class, Map.class
                ).newInstance(channelInfo.getThirdAdsId(), null, null);

                // The ad constructor is looked up with the request's runtime class as its second
                // parameter type, so that class must match the declared one exactly.
                interstitialAd = (WindInterstitialAd) getInstanceConstructor(
                        String.format("%s.%s", packageName, "interstitial.WindInterstitialAd"),
                        Activity.class, windInterstitialAdRequest.getClass()
                ).newInstance(activity, windInterstitialAdRequest);

            } catch (ClassNotFoundException ex) {
                // Reflection failures are only reported, with code 106 and false as the last
                // argument; nothing is logged and interstitialAd stays null.
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 106, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 106, "No channel package at present " + ex.getMessage()), false);

            } catch (NoSuchMethodException ex) {
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 106, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 106, "Channel interface error " + ex.getMessage()), false);

            } catch (IllegalAccessException | InvocationTargetException | InstantiationException ex) {
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 106, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 106, "unknown error " + ex.getMessage()), false);

            }
        }
        return this;
    }

    @Override
    public SigmobInterstitialAdapter exec() {
        // channelInfo must be non-null here; an empty ad id reports code 107 and loads nothing.
        if (TextUtils.isEmpty(channelInfo.getThirdAdsId())) {
            errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 107, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 107, "adId empty error"), true);
            AdLogger.error(tag, new AdException(107, "adId empty error"));
        } else {
            if (interstitialAd != null) {
                // The listener is set here, not in init, so an ad built by init sends no events
                // until exec runs.
                interstitialAd.setWindInterstitialAdListener(listener);
                if (callback != null) {
                    callback.onRequest(channelInfo);
                }
                interstitialAd.loadAd();
            } else {
                // A missing ad object reports 105 with false as the last argument, while the
                // empty-id branch uses true.
                errorReporter.setError(channelInfo.getChannelNumber(), placementId, channelInfo.getThirdAppId(), channelInfo.getThirdAdsId(), 105, AdErrorFactory.error(channelInfo.getChannelName(), channelInfo.getChannelNumber(), 105, "ad api object null"), false);
                AdLogger.error(tag, new AdException(105, "ad api object null"));
            }
        }
        return this;
    }

    @Override
    public SigmobInterstitialAdapter show() {
        // Does nothing, because display is started from onInterstitialAdLoadSuccess.
        return this;
    }
}
