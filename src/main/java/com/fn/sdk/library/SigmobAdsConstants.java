/*
 * Fixed names for reaching the Sigmob ad SDK: entry class, package, version, options class, and
 * start and shared-instance methods, plus channel identifiers.
 */
package com.fn.sdk.library;

public class SigmobAdsConstants {

    public static String getAdsName() {
        return "WindAds";
    }

    public static String getPackageName() {
        return "com.sigmob.windad";
    }

    public static String getPackageVersion() {
        return "3.1.0";
    }

    public static String getOptionName() {
        return "WindAdOptions";
    }

    public static String getStartName() {
        return "startWithOptions";
    }

    public static String getShareName() {
        return "sharedAds";
    }

    /**
     * Channel number and channel name both return "2".
     */
    public static String getChannelNumber() {
        return "2";
    }


    public static String getChannelName() {
        return "2";
    }
}
