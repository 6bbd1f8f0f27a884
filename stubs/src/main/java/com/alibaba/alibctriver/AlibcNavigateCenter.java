// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.alibaba.alibctriver;

import android.content.Context;

/** Lets the app take over URLs that the trade container would navigate to. */
public class AlibcNavigateCenter {

    private static IUrlNavigate urlNavigate;

    public static void registerNavigateUrl(IUrlNavigate navigate) {
        // The navigator is only stored; this stub never calls it, as it has no trade container
        // that navigates.
        urlNavigate = navigate;
    }

    public interface IUrlNavigate {
        /** Returns true when the app handled the URL itself. */
        boolean openUrl(Context context, String url);
    }
}
