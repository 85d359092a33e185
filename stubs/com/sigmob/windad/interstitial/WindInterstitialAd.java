/*
 * Stand-in for the Sigmob SDK's interstitial ad, compiled in here only; an app ships the real SDK.
 * loadAd() succeeds at once, the ad is ready from then until it is shown, and show() tells the
 * listener that the ad starts playing.
 */
package com.sigmob.windad.interstitial;

import android.app.Activity;

import java.util.HashMap;

public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        listener.onInterstitialAdLoadSuccess(request.placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        listener.onInterstitialAdPlayStart(request.placementId);
    }
}
