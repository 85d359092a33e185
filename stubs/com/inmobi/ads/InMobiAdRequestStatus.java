/*
 * Stand-in for the InMobi SDK's request status, compiled in here only; an app ships the real SDK.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
