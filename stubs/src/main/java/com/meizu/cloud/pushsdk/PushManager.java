// Stand-in for the Meizu push SDK (not served): registering keeps a lasting push id for this install.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("meizu_push_standin", Context.MODE_PRIVATE);
        if (prefs.getString("push_id", null) == null) {
            prefs.edit().putString("push_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getPushId(Context context) {
        return context.getSharedPreferences("meizu_push_standin", Context.MODE_PRIVATE).getString("push_id", null);
    }
}
