/*
 * Lazily creates one Handler bound to the main Looper, so whatever is posted through getInstance
 * runs on the UI thread.
 */
package com.obtaren.easdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread (views and dialogs).
 */
public class MainHandler extends Handler {
    private static volatile MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (sInstance == null) {
            // The volatile field and the second check inside the lock keep two threads from each
            // creating an instance.
            synchronized (MainHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainHandler();
                }
            }
        }
        return sInstance;
    }
}
