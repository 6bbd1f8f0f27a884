/*
 * Initialises the TTAdSdk once per process with a fixed configuration and hands out its ad
 * manager. init must run before getAdManager, which throws otherwise. The static initialized flag
 * is shared by both paths.
 */
package com.qx.qmflh.module.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkManager {

    /**
     * Set only after TTAdSdk.init returns, so an init that throws leaves it false and a later init
     * call tries again.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("示例应用")
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //不开启调试模式
                .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset().build();
    }

    private static void initSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildAdConfig());
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            // Fails at once rather than returning a manager from an SDK that was never
            // initialised.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

}
