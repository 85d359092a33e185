package com.fn.sdk.library;

/**
 * The channel of one ad request, and the app and ad ids that the channel's SDK knows it by.
 */
public class AdRequestInfo {

    private final String channelName;
    private final String channelNumber;
    private final String thirdAppId;
    private final String thirdAdsId;

    public AdRequestInfo(String channelName, String channelNumber, String thirdAppId, String thirdAdsId) {
        this.channelName = channelName;
        this.channelNumber = channelNumber;
        this.thirdAppId = thirdAppId;
        this.thirdAdsId = thirdAdsId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getThirdAdsId() {
        return thirdAdsId;
    }
}
