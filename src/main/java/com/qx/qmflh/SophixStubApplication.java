package com.qx.qmflh;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qx.base.config.AppConfig;
import com.qx.base.utils.PreferencesUtils;
import com.taobao.sophix.SophixManager;

/**
 * The Application the manifest names: the hot-fix (Sophix) entry, which starts Sophix before the
 * app's own start (MainApplication). Each patch status is kept under "SophixStatus" (read by the RN hot-fix module)
 * and broadcast to QxReceiver ("com.qx.sophix.receiver"), which hands it on to JS.
 */
public class SophixStubApplication extends MainApplication {

    private static SophixStubApplication instance;

    public SophixStubApplication() {
        // Set in the constructor, so getInstance is non-null from the moment the system creates
        // the Application, before attachBaseContext runs.
        instance = this;
    }

    public static SophixStubApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs once the base context is attached, which is before onCreate, so Sophix is set up
        // before the app's own start.
        initSophix();
    }

    private void initSophix() {
        SophixManager.getInstance().setContext(this)
                .setAppVersion(BuildConfig.VERSION_NAME)
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    Log.i(AppConfig.HOT_FIX_TAG, "patch status " + code + ": " + info);
                    String status = String.valueOf(code);
                    PreferencesUtils.put(this, "SophixStatus", status);
                    // setPackage limits the broadcast to this app's own receivers.
                    sendBroadcast(new Intent("com.qx.sophix.receiver").setPackage(getPackageName())
                            .putExtra("SophixStatus", status));
                })
                .initialize();
    }
}
