/*
 * Resolves a device identifier once per process and hands it to callers through QxCallback.
 * requestOaid checks three sources in order: the static BaseApplication.OAID, then the value saved
 * in preferences, then a MiitHelper whose result lambda forwards into deliverOaid. While a lookup
 * is pending, callers' callbacks and an application context sit in state guarded by this.
 * deliverOaid drains that state, onOaidResult stores a non-empty id in both memory and
 * preferences, and each drained callback receives the static value, which keeps its earlier empty
 * value if the lookup returned nothing.
 */
package com.qx.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.base.listener.QxCallback;
import com.qx.base.utils.PreferencesUtils;

public class OaidHelper {

    /**
     * Volatile so the unlocked first check in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile OaidHelper instance;

    private final String oaidKey = "qmflh_oaid";

    /**
     * Holds the isSupport value of the latest lookup result, -1 before any result arrives.
     */
    private int resultCode = -1;

    private MiitHelper miitHelper = null;

    /**
     * Kept as the application context, so the later preferences write does not keep an Activity
     * alive.
     */
    private Context pendingContext = null;

    /**
     * Guarded by this; filled by requestOaid and emptied by deliverOaid.
     */
    private final List<QxCallback<String>> pendingCallbacks = new ArrayList<>();

    public OaidHelper() {
    }

    public static OaidHelper getInstance() {
        if (instance == null) {
            //同步锁
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    /**
     * An empty ids leaves both the static value and the saved preference unchanged, so the
     * callback gets whatever value was already there.
     */
    private void onOaidResult(Context context, QxCallback<String> callback, int isSupport, String ids) {
        Log.i(AppConfig.OAID_TAG, "result form sdk:" + ids);
        this.resultCode = isSupport;
        //成功
        if (!TextUtils.isEmpty(ids)) {
            BaseApplication.OAID = ids;
            PreferencesUtils.put(context, oaidKey, ids);
        }

        if (callback != null) {
            callback.success(BaseApplication.OAID);
        }
    }

    /**
     * Copies and clears the queue under the lock, then runs the callbacks outside it, so a
     * callback that calls requestOaid again cannot deadlock and queues for the next result.
     */
    private void deliverOaid(int isSupport, String ids) {
        Context ctx;
        List<QxCallback<String>> callbacks;
        synchronized (this) {
            ctx = pendingContext;
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        onOaidResult(ctx, null, isSupport, ids);
        for (QxCallback<String> cb : callbacks) {
            cb.success(BaseApplication.OAID);
        }
    }

    public void requestOaid(Context context, QxCallback<String> callback) {
        if (!TextUtils.isEmpty(BaseApplication.OAID)) {
            Log.i(AppConfig.OAID_TAG, "result form instance:" + BaseApplication.OAID);
            if (callback != null) {
                callback.success(BaseApplication.OAID);
            }
        } else {
            // Second tier: a value persisted by an earlier onOaidResult is reused without asking
            // MiitHelper.
            String oaid = PreferencesUtils.getString(context, oaidKey, "");
            if (!TextUtils.isEmpty(oaid)) {
                Log.i(AppConfig.OAID_TAG, "result form sp:" + oaid);
                BaseApplication.OAID = oaid;
                if (callback != null) {
                    callback.success(oaid);
                }
            } else {
                // The MiitHelper is created once; callbacks of every call are queued and all
                // notified when the result arrives.
                synchronized (this) {
                    pendingContext = context.getApplicationContext();
                    if (callback != null) {
                        pendingCallbacks.add(callback);
                    }
                }
                // Built only on the first uncached request; later requests reuse it and only call
                // logInitStatus again.
                if (miitHelper == null) {
                    miitHelper = new MiitHelper((isSupport, oaid1) -> deliverOaid(isSupport, oaid1));
                }
                miitHelper.logInitStatus(context);
            }
        }
    }
}
