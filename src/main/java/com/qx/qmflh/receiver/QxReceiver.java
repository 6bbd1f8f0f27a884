/*
 * Forwards the hot-fix status string from each received broadcast to JavaScript as a
 * native_hotfix_result event, after logging it.
 */
package com.qx.qmflh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qx.base.config.AppConfig;
import com.qx.qmflh.module.jsevent.JsEventModule;

/**
 * 热修复监听
 */
public class QxReceiver extends BroadcastReceiver {

    /**
     * 接收广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This is null when the intent has no such extra, and it is logged and sent as is.
        String action = intent.getStringExtra("SophixStatus");
        Log.i(AppConfig.HOT_FIX_TAG, "onReceive:" + action);
        JsEventModule.sendEvent("native_hotfix_result", action);
    }
}
