package com.qx.qmflh;

import android.app.Application;

import com.qx.base.BaseApplication;

/**
 * The app singleton under the name the hot-fix entry gives it: the running application
 * (MainApplication, a BaseApplication), null before its onCreate.
 */
public final class SophixStubApplication {

    private SophixStubApplication() {
    }

    public static Application getInstance() {
        return BaseApplication.getApplication();
    }
}
