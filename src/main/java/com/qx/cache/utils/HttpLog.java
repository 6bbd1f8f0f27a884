package com.qx.cache.utils;

import android.util.Log;

import com.qx.cache.NetLoader;

/** The network layer's log, under NetLoader's debug tag; it writes only in debug mode. */
public class HttpLog {

    public static void i(String message) {
        // The debug flag is read on every call, so changing it takes effect at once.
        NetLoader loader = NetLoader.getInstance();
        if (loader.isDebug()) {
            // valueOf turns a null message into "null", which Log accepts.
            Log.i(loader.getDebugTag(), String.valueOf(message));
        }
    }
}
