// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.baichuan.nb_trade.core;

import android.app.Application;

import com.ali.auth.third.core.context.KernelContext;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

/** Initialises the trade SDK: the stand-in only keeps the application context and channel. */
public class AlibcTradeSDK {

    private static String channelType;
    private static String channelName;

    public static void asyncInit(Application application, Map<String, Object> params, AlibcTradeInitCallback callback) {
        KernelContext.context = application.getApplicationContext();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setChannel(String typeName, String channelName) {
        AlibcTradeSDK.channelType = typeName;
        AlibcTradeSDK.channelName = channelName;
    }
}
