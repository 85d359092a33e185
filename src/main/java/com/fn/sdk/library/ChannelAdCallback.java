/*
 * Ad lifecycle callback: request, receive, click, exposure and close each get the channel's
 * request info, while error and timeout carry a status code and message.
 */
package com.fn.sdk.library;

public interface ChannelAdCallback extends AdStatusListener {

    void onRequest(AdRequestInfo channel);

    void onReceive(AdRequestInfo channel);

    void onClicked(AdRequestInfo channel);

    void onExposure(AdRequestInfo channel);

    void onClosed(AdRequestInfo channel);

    @Override
    void onError(int statusCode, String msg);

    @Override
    void onTimeOut(int statusCode, String msg);

}
