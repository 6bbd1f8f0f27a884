// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: it opens no JD page and reports the JD app as not installed.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/** Starts the SDK and opens JD pages. */
public class KeplerApiManager {

    /** Status: opening has started. */
    public static final int OPEN_APP_START = 1;
    /** Status: the JD app is not installed. */
    public static final int OPEN_APP_NO_JD_APP = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /** The stand-in can reach no JD app: it reports the start, then that the app is missing. */
    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        action.onStatus(OPEN_APP_START, url);
        action.onStatus(OPEN_APP_NO_JD_APP, url);
    }
}
