package com.obtaren.easdk.util;

import android.util.Log;

/**
 * The SDK's log. logLevel takes ObtarenEaConfig.LogLevel's ordinal: 0 (NONE) prints nothing,
 * otherwise a message prints when its level (VERBOSE 1 .. ERROR 5) is at least logLevel.
 */
public class LogUtils {
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    /**
     * Public and unchecked; the default 1 prints every level.
     */
    public static int logLevel = 1;

    private static boolean enabled(int level) {
        // Example: logLevel 4 lets w and e through; a logLevel above 5 prints nothing.
        return logLevel != 0 && level >= logLevel;
    }

    public static void d(String tag, String msg) {
        if (enabled(DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled(INFO)) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled(WARN)) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled(ERROR)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Same rule as e(tag, msg); the stack trace prints with the message.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (enabled(ERROR)) {
            Log.e(tag, msg, tr);
        }
    }
}
