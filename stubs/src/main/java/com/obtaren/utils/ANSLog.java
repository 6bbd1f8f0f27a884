// Replacement of the analytics agent's log switch: logs go to android.util.Log while isShowLog is set.
package com.obtaren.utils;

import android.util.Log;

public class ANSLog {
    private static final String TAG = "ObtarenAgent";
    public static boolean isShowLog = false;

    public static void d(String msg) {
        if (isShowLog) {
            Log.d(TAG, msg);
        }
    }
}
