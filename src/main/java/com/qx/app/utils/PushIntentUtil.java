/*
 * Decides where a push-launched Intent should navigate and hands the target to AppRouter.openUrl.
 * The Intent's data URI is tried first. Only when it is empty are the extras read, where a Xiaomi
 * payload parsed by MiPushMessageParser or a plain "path" extra supplies the route. hasPathParam
 * checks the same sources without navigating.
 */
package com.qx.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtaren.eapushsdk.push.MiPushMessageParser;
import com.obtaren.eapushsdk.utils.DeviceUtil;

import java.util.Map;

/**
 * <p>Description:推送消息逻辑
 */
public class PushIntentUtil {

    /**
     * 根据推送Intent中的数据进行路由跳转
     * @param intent
     */
    public static void routeIntent(Intent intent) {
        String uri = PushIntentUtil.getIntentDataString(intent);
        // A non-empty data URI decides the outcome. If it contains "tabs" or "QxSearch", nothing
        // is opened and the extras are not read as a fallback.
        if (!TextUtils.isEmpty(uri) && uri != null) {
            // 包含tabs或QxSearch的uri不打开
            if (!uri.contains("tabs") && !uri.contains("QxSearch")) {
                AppRouter.openUrl(uri);
            }
        } else {
            // 读取推送extras中的path路由
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // On Xiaomi devices the parsed push extras take priority. A "path" there is opened
                // and the method returns; otherwise control falls through to the Bundle's own
                // "path".
                if (DeviceUtil.isXiaomiDevice()) {
                    MiPushMessageParser miPushMessageParser = new MiPushMessageParser();
                    boolean isSuccess = miPushMessageParser.parserMessage(intent);
                    if (isSuccess) {
                        Map<String, String> map = miPushMessageParser.getExtra();
                        if (!map.isEmpty() && map.containsKey("path")) {
                            AppRouter.openUrl(map.get("path"));
                            return;
                        }
                    }
                }
                // With the "" default, a missing key and an empty value both end without
                // navigation.
                String path = bundle.getString("path", "");
                if (!TextUtils.isEmpty(path)) {
                    AppRouter.openUrl(path);
                }
            }
        }
    }

    // 判断Intent中是否带有可跳转的路由数据
    public static boolean hasPathParam(Intent intent) {
        boolean hasPath = false;
        if (intent == null) {
            return hasPath;
        }

        // A data URI counts here even if it contains "tabs" or "QxSearch", which routeIntent would
        // not open.
        if (!TextUtils.isEmpty(PushIntentUtil.getIntentDataString(intent))) {
            hasPath = true;
        } else {
            // 读取推送extras中的path路由
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return hasPath;
            }

            // The Bundle's "path" is checked first, the reverse of routeIntent's order, so the
            // Xiaomi payload is parsed only when the Bundle has none.
            String path = bundle.getString("path", "");
            if (!TextUtils.isEmpty(path)) {
                return true;
            }

            if (DeviceUtil.isXiaomiDevice()) {
                MiPushMessageParser miPushMessageParser = new MiPushMessageParser();
                boolean isSuccess = miPushMessageParser.parserMessage(intent);
                if (isSuccess) {
                    Map<String, String> map = miPushMessageParser.getExtra();
                    if (!map.isEmpty()) {
                        if (map.containsKey("path")) {
                            if (!TextUtils.isEmpty(map.get("path"))) {
                                hasPath = true;
                            }
                        }
                    }
                }
            }

        }
        return hasPath;
    }

    // 获取到Intent中的data数据
    public static String getIntentDataString(Intent intent) {
        if (intent == null) {
            return "";
        }
        // Returns "" instead of null both for a null Intent and for an Intent without data.
        Uri uri = intent.getData();
        if (uri == null) {
            return "";
        }

        String str = intent.getDataString();
        return str;
    }

}
