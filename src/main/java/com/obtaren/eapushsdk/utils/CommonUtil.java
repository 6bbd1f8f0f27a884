/*
 * Maps a vendor name to the engagement SDK's token type and forwards the token through
 * ObtarenEaManager.pushToken. A name outside the five cases is logged and dropped, so nothing is
 * uploaded for it.
 */
package com.obtaren.eapushsdk.utils;

import android.util.Log;

import com.obtaren.easdk.ObtarenEaConfig;
import com.obtaren.easdk.ObtarenEaManager;

/**
 * Hands a vendor's push token to the engagement SDK, which uploads it.
 */
public class CommonUtil {
    private static final String TAG = "registerPush";

    /**
     * vendor is "xiaomi", "oppo", "meizu", "huawei" or "vivo".
     */
    public static void uploadToken(String vendor, String token) {
        // Matching is exact and case-sensitive, so "Xiaomi" falls to the default branch. A null
        // vendor makes the switch throw NullPointerException.
        ObtarenEaConfig.pushTokenType type;
        switch (vendor) {
            case "xiaomi":
                type = ObtarenEaConfig.pushTokenType.TOKEN_TYPE_XIAOMI;
                break;
            case "oppo":
                type = ObtarenEaConfig.pushTokenType.TOKEN_TYPE_OPPO;
                break;
            case "meizu":
                type = ObtarenEaConfig.pushTokenType.TOKEN_TYPE_MEIZU;
                break;
            case "huawei":
                type = ObtarenEaConfig.pushTokenType.TOKEN_TYPE_HUAWEI;
                break;
            case "vivo":
                type = ObtarenEaConfig.pushTokenType.TOKEN_TYPE_VIVO;
                break;
            default:
                Log.e(TAG, "unknown push vendor " + vendor);
                return;
        }
        // This line is reached only after a case has assigned type, and the token itself is passed
        // on unchecked.
        ObtarenEaManager.pushToken(type, token);
    }
}
