/*
 * Wraps an error code and message in an AdException whose message names the channel.
 */
package com.fn.sdk.library;

/**
 * Builds the errors that adapters report.
 */
public class AdErrorFactory {

    public static AdException error(String channelName, String channelNumber, int code, String message) {
        // For "inmobi", "5", 107 and "adId empty error", the message reads "channel: inmobi(5),
        // code: 107, adId empty error".
        return new AdException(code, String.format("channel: %s(%s), code: %d, %s", channelName, channelNumber, code, message));
    }
}
