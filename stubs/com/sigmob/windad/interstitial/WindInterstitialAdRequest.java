/*
 * Stand-in for the Sigmob SDK's interstitial request, compiled in here only; an app ships the real
 * SDK.
 */
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {

    final String placementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
