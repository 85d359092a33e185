/*
 * Stands in for an app in the adapter tests. One instance is passed as the adapter's callback and
 * is also set as its error reporter's listener, so every event lands in one list in the order
 * heard. Success events are stored by method name alone. Errors and timeouts also store their code
 * and message, so an assertion checks the full text.
 */
package com.fn.sdk.library;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's callback and error listener in one, noting each event it hears.
 */
class EventRecorder implements AdCallback, ChannelAdCallback {

    /**
     * A test's adapters all share one recorder, so tests clear this list before checking a new
     * case.
     */
    final List<String> events = new ArrayList<>();

    @Override
    public void onRequest(AdRequestInfo channel) {
        events.add("onRequest");
    }

    @Override
    public void onLoaded(AdRequestInfo channel) {
        events.add("onLoaded");
    }

    @Override
    public void onExpose(AdRequestInfo channel) {
        events.add("onExpose");
    }

    @Override
    public void onClick(AdRequestInfo channel) {
        events.add("onClick");
    }

    @Override
    public void onClose(AdRequestInfo channel) {
        events.add("onClose");
    }

    @Override
    public void onReward(AdRequestInfo channel) {
        events.add("onReward");
    }

    @Override
    public void onReceive(AdRequestInfo channel) {
        events.add("onReceive");
    }

    @Override
    public void onClicked(AdRequestInfo channel) {
        events.add("onClicked");
    }

    @Override
    public void onExposure(AdRequestInfo channel) {
        events.add("onExposure");
    }

    @Override
    public void onClosed(AdRequestInfo channel) {
        events.add("onClosed");
    }

    @Override
    public void onError(int statusCode, String msg) {
        // For example, "onError 107 channel: inmobi(5), code: 107, adId empty error".
        events.add("onError " + statusCode + " " + msg);
    }

    @Override
    public void onTimeOut(int statusCode, String msg) {
        events.add("onTimeOut " + statusCode + " " + msg);
    }
}
