package com.obtaren.easdk;

import android.content.Context;

/**
 * Holds the application context the SDK's managers read; set by EaManagerImpl.init.
 */
public class ContextManager {
    /**
     * volatile so a context set on one thread is seen on others; null until setContext runs.
     */
    private static volatile Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
