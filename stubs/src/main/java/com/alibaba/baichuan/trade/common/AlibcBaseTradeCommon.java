// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.alibaba.baichuan.trade.common;

/** Common trade SDK settings: ISV version and logging switches. */
public class AlibcBaseTradeCommon {

    private static String isvVersion;

    public static void setIsvVersion(String version) {
        isvVersion = version;
    }

    /**
     * Empty here; the stub has no logging to switch off.
     */
    public static void turnOffDebug() {
    }

    public static void closeErrorLog() {
    }
}
