/*
 * Declares the ad events an app hears; each call carries the request's channel and ids.
 */
package com.fn.sdk.library;

/**
 * Ad events for an app.
 */
public interface AdCallback {

    void onRequest(AdRequestInfo channel);

    void onLoaded(AdRequestInfo channel);

    void onExpose(AdRequestInfo channel);

    void onClick(AdRequestInfo channel);

    void onClose(AdRequestInfo channel);

    void onReward(AdRequestInfo channel);

}
