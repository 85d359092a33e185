package com.fn.sdk.library;

import android.os.Environment;
import android.util.Log;

import com.fn.sdk.config.FnConfig;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Adsdk log output engine.
 * In debug mode the log messages carry the caller's class name, method name and line.
 */
public final class AdLogger {

    /**
     * Every log tag starts with this value, e.g. "4.4.1-uniapp-MyTag". It also names the method
     * trace file.
     */
    public static String SDK_VERSION = "4.4.1-uniapp";

    /**
     * Returns up to two frames above the first caller outside AdLogger. The outer frame comes
     * first, and each line is indented four spaces deeper than the one before.
     */
    public static String getCallerTrace() {
        try {
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
            int callerIndex = findCallerIndex(traceElements);
            // Normally two frames. When too few frames remain the count shrinks: with 10 frames
            // and callerIndex 9, 11 > 10 gives 0.
            int stackLen = (callerIndex + 2) > traceElements.length ?
                    (traceElements.length - callerIndex - 1) : 2;
            StringBuilder stringBuilder = new StringBuilder();
            String spaceFormat = "    ";
            for (int i = stackLen; i > 0; i--) {
                int trackIndex = i + callerIndex;
                // Skips indexes past the end. With 10 frames and callerIndex 8, stackLen is 2,
                // index 10 is dropped, and one frame is printed.
                if (trackIndex < traceElements.length) {
                    stringBuilder.append("\n");
                    stringBuilder.append(spaceFormat);
                    stringBuilder.append(stripPackageName(traceElements[trackIndex].getClassName()));
                    stringBuilder.append(".");
                    stringBuilder.append(traceElements[trackIndex].getMethodName());
                    stringBuilder.append(" ");
                    stringBuilder.append("(");
                    stringBuilder.append(traceElements[trackIndex].getFileName());
                    stringBuilder.append(":");
                    stringBuilder.append(traceElements[trackIndex].getLineNumber());
                    stringBuilder.append(")");
                    spaceFormat += "    ";
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            Log.w(SDK_VERSION, e);
            return "";
        }
    }

    /**
     * Returns the index just before the first frame, from position 3 on, whose class is not
     * AdLogger. It returns -1 when every such frame belongs to AdLogger.
     */
    public static int findCallerIndex(StackTraceElement[] traceElements) {
        for (int i = 3; i < traceElements.length; i++) {
            if (!traceElements[i].getClassName().equals(AdLogger.class.getName())) {
                return i - 1;
            }
        }

        return -1;
    }

    /**
     * Remove the package name from a class name.
     */
    public static String stripPackageName(String className) {
        // With no dot, lastIndexOf gives -1, so the whole name is kept. "com.fn.Foo" becomes
        // "Foo".
        return className.substring(className.lastIndexOf(".") + 1);
    }

    /**
     * debug with empty tag.
     *
     * @param message msg.
     */
    public static void d(String message) {
        AdLogger.debug("", message);
    }

    /**
     * debug with empty tag.
     *
     * @param message msg
     */
    public static void debug(String message) {
        AdLogger.debug("", message);
    }

    /**
     * verbose with empty tag.
     *
     * @param message msg
     */
    public static void verbose(String message) {
        AdLogger.verbose("", message);
    }

    /**
     * warning with Throwable.
     *
     * @param t Throwable.
     */
    public static void warn(Throwable t) {
        AdLogger.warn(AdLogger.toStackTraceString(t));
    }

    /**
     * warning with empty tag.
     *
     * @param message msg.
     */
    public static void warn(String message) {
        AdLogger.warn("", message);
    }

    /**
     * error with empty tag.
     *
     * @param t Throwable
     */
    public static void error(Throwable t) {
        AdLogger.error(AdLogger.toStackTraceString(t));
    }

    /**
     * error with empty tag.
     *
     * @param message msg.
     */
    public static void error(String message) {
        AdLogger.error("", message);
    }

    /**
     * print debug log with a class
     *
     * @param who     provider
     * @param message msg
     */
    public static void debug(Object who, Object message) {
        // All tagged output is gated by the debug flag. Only the showForce variants log without
        // it.
        if (FnConfig.config().isDebug()) {
            String msg = message.toString();
            String tag = who.getClass().getSimpleName();
            // An anonymous class has an empty simple name, so the dash is dropped and the tag is
            // just SDK_VERSION.
            String newTag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-") + tag;
            Log.d(newTag, msg + getCallerTrace());
        }
    }

    /**
     * print error log with a AdException.
     *
     * @param exp AdException
     */
    public static void error(AdException exp) {
        if (FnConfig.config().isDebug()) {
            // The code is appended with no separator, e.g. "4.4.1-uniapp107". debug(AdException)
            // inserts a "-" instead.
            Log.e(SDK_VERSION + exp.getCode(), exp.getMessage() + getCallerTrace());
        }
    }

    /**
     * print verbose log with a class
     *
     * @param who     provider
     * @param message msg
     */
    public static void verbose(Object who, String message) {
        AdLogger.verbose(who.getClass().getSimpleName(), message);
    }

    /**
     * print warning log with a class
     *
     * @param who  provider
     * @param t    Throwable
     */
    public static void warn(Object who, Throwable t) {
        AdLogger.warn(who.getClass().getSimpleName(), AdLogger.toStackTraceString(t));
    }

    /**
     * print error log with a class
     *
     * @param who  provider
     * @param t    Throwable
     */
    public static void error(Object who, Throwable t) {
        AdLogger.error(who.getClass().getSimpleName(), AdLogger.toStackTraceString(t));
    }

    /**
     * print warning log with a class
     *
     * @param who     provider
     * @param message msg
     */
    public static void warn(Object who, String message) {
        AdLogger.warn(who.getClass().getSimpleName(), message);
    }

    /**
     * print error log with a class
     *
     * @param who     provider
     * @param message msg
     */
    public static void error(Object who, String message) {
        AdLogger.error(who.getClass().getSimpleName(), message);
    }

    /**
     * verbose with a tag
     *
     * @param tag     tag
     * @param message msg
     */
    public static void verbose(String tag, String message) {
        if (FnConfig.config().isDebug()) {
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-") + tag;
            Log.v(tag, message + getCallerTrace());
        }
    }

    /**
     * print warning log with a tag
     *
     * @param tag     tag
     * @param message msg
     */
    public static void warn(String tag, String message) {
        if (FnConfig.config().isDebug()) {
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-") + tag;
            Log.w(tag, message + getCallerTrace());
        }
    }

    /**
     * print error log with a tag
     *
     * @param tag     tag
     * @param message msg
     */
    public static void error(String tag, String message) {
        if (FnConfig.config().isDebug()) {
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-") + tag;
            Log.e(tag, message + getCallerTrace());
        }
    }

    /**
     * debug with a tag.
     *
     * @param tag     tag
     * @param message msg
     */
    public static void debug(String tag, String message) {
        if (FnConfig.config().isDebug()) {
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-") + tag;
            Log.d(tag, message + getCallerTrace());
        }
    }

    /**
     * print error log with a AdException
     *
     * @param exp AdException
     */
    public static void debug(AdException exp) {
        if (FnConfig.config().isDebug()) {
            Log.e(SDK_VERSION + "-" + exp.getCode(), exp.getMessage() + getCallerTrace());
        }
    }

    /**
     * print error log with a tag
     *
     * @param tag tag
     * @param exp AdException
     */
    public static void error(String tag, AdException exp) {
        if (FnConfig.config().isDebug()) {
            // The tag is bracketed, giving "4.4.1-uniapp-[tag]-107". With an empty tag the result
            // is "4.4.1-uniapp107".
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-[" + tag + "]-");
            Log.e(tag + exp.getCode(), exp.getMessage() + getCallerTrace());
        }
    }

    /**
     * print custom log
     *
     * @param string msg
     */
    public static void notice(String string) {
        if (FnConfig.config().isDebug()) {
            // Notices are logged at error level.
            Log.e(SDK_VERSION + "-", string + getCallerTrace());
        }
    }

    /**
     * print custom log
     *
     * @param tag     tag
     * @param message msg
     */
    public static void notice(String tag, String message) {
        if (FnConfig.config().isDebug()) {
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-") + tag;
            Log.e(tag, message + getCallerTrace());
        }
    }

    /**
     * print error log without the caller trace, only when showForce is set.
     *
     * @param exp AdException
     */
    public static void error(AdException exp, boolean showForce) {
        // Ignores the debug flag, and adds no caller trace.
        if (showForce) {
            Log.e(SDK_VERSION + exp.getCode(), exp.getMessage());
        }
    }

    /**
     * print error log without the caller trace, only when showForce is set.
     * The tag only decides whether a "-" separator is added.
     *
     * @param exp AdException
     */
    public static void error(String tag, AdException exp, boolean showForce) {
        if (showForce) {
            // The tag text itself never reaches the log. It only decides whether a "-" comes
            // before the code.
            tag = SDK_VERSION + ((tag == null || tag.trim().length() == 0) ? "" : "-");
            Log.e(tag + exp.getCode(), exp.getMessage());
        }
    }

    /**
     * stack trace of a Throwable as text, cut when too large.
     *
     * @param t Throwable
     */
    public static String toStackTraceString(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        t.printStackTrace(pw);
        String message = writer.toString();
        // The limit is 131071 characters. A longer trace is cut to 131047 characters plus the
        // 24-character suffix, which gives exactly 131071.
        if (message.length() > 128 * 1024 - 1) {
            message = message.substring(0, 128 * 1024 - 25) + " [stack trace too large]";
        }
        // Closing the PrintWriter after reading does not change the string already taken.
        pw.close();
        return message;
    }

    /**
     * start method tracing.
     */
    public static void startMethodTracing() {
        if (FnConfig.config().isDebug()) {
            // The trace file goes to the external storage root, named e.g. "4.4.1-uniapp.trace".
            android.os.Debug.startMethodTracing(
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + SDK_VERSION + ".trace");
        }
    }

    /**
     * stop method tracing.
     */
    public static void stopMethodTracing() {
        if (FnConfig.config().isDebug()) {
            android.os.Debug.stopMethodTracing();
        }
    }
}
