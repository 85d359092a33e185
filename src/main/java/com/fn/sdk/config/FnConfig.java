package com.fn.sdk.config;

/**
 * The SDK's shared configuration. Debug logging is off until an app turns it on.
 */
public class FnConfig {

    private static final FnConfig CONFIG = new FnConfig();

    private boolean debug;

    public static FnConfig config() {
        return CONFIG;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
