// Stand-in for the Alibaba login SDK (com.ali.auth / AlibcLogin), which no registry serves: no Taobao sign-in is available.
package com.ali.auth.third.core.context;

import android.content.Context;

/** Holds the application context the Alibaba SDKs were started with. */
public class KernelContext {

    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
