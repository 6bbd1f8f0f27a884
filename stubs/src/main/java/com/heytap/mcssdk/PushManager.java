// Stand-in for the OPPO (HeyTap) push SDK (not served): registering hands back this install's lasting register id.
package com.heytap.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.heytap.mcssdk.callback.PushAdapter;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        // This is true for any non-null context here, unlike the real SDK, which checks whether
        // the device supports HeyTap push.
        return context != null;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-1, null);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("heytap_push_standin", Context.MODE_PRIVATE);
        String registerId = prefs.getString("register_id", null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", registerId).apply();
        }
        callback.onRegister(0, registerId);
    }
}
