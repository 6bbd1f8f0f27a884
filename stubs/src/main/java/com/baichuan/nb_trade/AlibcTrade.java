// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.baichuan.nb_trade;

import android.app.Activity;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;

import java.util.Map;

/** Opens Taobao trade pages. The stand-in has no trade container and reports every open as failed. */
public class AlibcTrade {

    /** Code reported when no trade page can be opened. */
    public static final int TRADE_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "Taobao trade pages are not available in this build";

    public static void openByCode(Activity activity, String code, AlibcBizParams bizParams, AlibcShowParams showParams,
                                  AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        callback.onFailure(TRADE_UNAVAILABLE, UNAVAILABLE);
    }

    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        callback.onFailure(TRADE_UNAVAILABLE, UNAVAILABLE);
    }
}
