/*
 * Checks AdLogger's tags, its debug gating and its stack-trace cutting. Robolectric routes
 * android.util.Log into ShadowLog, and each test reads back only the entries whose tag starts with
 * the SDK version. The debug flag lives in one static FnConfig shared by every test, so each test
 * sets it as needed and it is switched off afterwards.
 */
package com.fn.sdk.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.fn.sdk.config.FnConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoggerTest {

    /**
     * Every tag the SDK writes is expected to begin with this version prefix.
     */
    private static final String V = AdLogger.SDK_VERSION;

    /**
     * Without this reset, a test that turns debug on would leave it on for
     * debugOffWritesOnlyTheForcedErrors and add entries it does not expect.
     */
    @After
    public void debugOff() {
        FnConfig.config().setDebug(false);
    }

    /** The SDK's own entries: tag, then the message up to its caller trace. */
    private static List<String> logged() {
        List<String> entries = new ArrayList<>();
        for (LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith(V)) {
                // The part after the first newline is dropped, so the caller trace is not
                // compared; Log.DEBUG is 3, so an entry reads "3 <version>-MyTag loading".
                entries.add(item.type + " " + item.tag + " " + item.msg.split("\n")[0]);
            }
        }
        return entries;
    }

    @Test
    public void debugLogsReachTheLogWithTheirTags() {
        FnConfig.config().setDebug(true);
        AdLogger.debug("MyTag", "loading");
        AdLogger.error("MyTag", new AdException(107, "adId empty error"));

        // debug(tag, msg) joins the tag with "-", while error(tag, exception) brackets the tag and
        // adds the code, giving "-[MyTag]-107".
        assertEquals(List.of(Log.DEBUG + " " + V + "-MyTag loading",
                Log.ERROR + " " + V + "-[MyTag]-107 adId empty error"), logged());
    }

    @Test
    public void debugOffWritesOnlyTheForcedErrors() {
        AdException error = new AdException(105, "ad api object null");
        AdLogger.debug("T", "d");
        AdLogger.verbose("T", "v");
        AdLogger.warn("T", "w");
        AdLogger.error("T", "e");
        AdLogger.notice("n");
        AdLogger.error(error);
        AdLogger.error(error, false);
        AdLogger.error("T", error, false);
        AdLogger.error(error, true);
        AdLogger.error("T", error, true);

        // With debug off, only the two calls with showForce true are logged: the untagged one as
        // version plus "105", the tagged one as version plus "-105", with its tag dropped.
        assertEquals(List.of(Log.ERROR + " " + V + "105 ad api object null",
                Log.ERROR + " " + V + "-105 ad api object null"), logged());
        // Forced errors carry no caller trace.
        assertEquals("ad api object null", ShadowLog.getLogsForTag(V + "-105").get(0).msg);
    }

    @Test
    public void tagsTakeTheTagTheCallersClassOrTheCode() {
        FnConfig.config().setDebug(true);
        AdException error = new AdException(110, "not ready");
        AdLogger.warn("", "empty");
        AdLogger.verbose("T", "tagged");
        AdLogger.error(this, "object");
        AdLogger.error(error);
        AdLogger.debug(error);
        AdLogger.error("", error);

        // An empty tag leaves the bare version, an object gives its class's simple name,
        // error(error) and error("", error) append the code without a dash, and debug(error)
        // appends it with one.
        assertEquals(List.of(Log.WARN + " " + V + " empty",
                Log.VERBOSE + " " + V + "-T tagged",
                Log.ERROR + " " + V + "-AdLoggerTest object",
                Log.ERROR + " " + V + "110 not ready",
                Log.ERROR + " " + V + "-110 not ready",
                Log.ERROR + " " + V + "110 not ready"), logged());
    }

    @Test
    public void callerTraceNamesTheCallingMethod() {
        FnConfig.config().setDebug(true);
        AdLogger.d("traced");
        String msg = ShadowLog.getLogsForTag(V).get(0).msg;
        // The outer frame first, then the caller, one indent deeper.
        assertTrue(msg, msg.matches("traced\n    \\S.*\n        AdLoggerTest\\.callerTraceNamesTheCallingMethod \\(AdLoggerTest\\.java:\\d+\\)"));
    }

    @Test
    public void stackTracesAreCutPastTheLimit() {
        String shortTrace = AdLogger.toStackTraceString(new IllegalStateException("short"));
        assertTrue(shortTrace.startsWith("java.lang.IllegalStateException: short\n"));

        String cut = AdLogger.toStackTraceString(new IllegalStateException("x".repeat(200000)));
        // A 200000-character message overflows the limit, so the text is cut to 128 × 1024 − 1 =
        // 131071 characters, marker included.
        assertEquals(128 * 1024 - 1, cut.length());
        assertTrue(cut.endsWith(" [stack trace too large]"));
    }
}
