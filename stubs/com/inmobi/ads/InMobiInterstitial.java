/*
 * Stand-in for the InMobi SDK's interstitial ad, compiled in here only; an app ships the real SDK.
 * load() succeeds at once, the ad is ready from then until it is shown, and show() tells the
 * listener that the ad is displayed.
 */
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {

    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, Long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onAdLoadSucceeded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onAdDisplayed(this);
    }
}
