package com.fn.sdk.library;

/**
 * Hears the errors that an adapter's AdErrorReporter reports.
 */
public interface AdStatusListener {

    void onError(int statusCode, String msg);

    void onTimeOut(int statusCode, String msg);

}
