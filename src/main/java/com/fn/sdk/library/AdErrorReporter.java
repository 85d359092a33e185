package com.fn.sdk.library;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports an adapter's errors. A task is one channel, placement and pair of ids; it goes on until
 * an error is set for it.
 */
public class AdErrorReporter {

    public AdStatusListener listener;

    private final Set<List<String>> endedTasks = new HashSet<>();

    public boolean isTaskYes(String channelNumber, String placementId, String thirdAppId, String thirdAdsId) {
        return !endedTasks.contains(Arrays.asList(channelNumber, placementId, thirdAppId, thirdAdsId));
    }

    public void setError(String channelNumber, String placementId, String thirdAppId, String thirdAdsId, int code, AdException error, boolean showForce) {
        endedTasks.add(Arrays.asList(channelNumber, placementId, thirdAppId, thirdAdsId));
        AdLogger.error(channelNumber, error, showForce);
        if (listener != null) {
            listener.onError(code, error.getMessage());
        }
    }
}
