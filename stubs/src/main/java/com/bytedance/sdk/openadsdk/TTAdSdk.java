// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it loads no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point of the ad SDK. The stand-in's manager creates loaders that never fill a slot. */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new StandInAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class StandInAdManager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative();
        }
    }
}
