/*
 * Exposes "DeviceOrientation" to JavaScript with one method that flips the current activity's
 * requested orientation between landscape and portrait. When no activity is attached, the call
 * does nothing.
 */
package com.qx.qmflh.module.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class DeviceOrientationModule extends ReactContextBaseJavaModule {
    private static final String NAME = "DeviceOrientation";
    private ReactApplicationContext mReactContext;

    public DeviceOrientationModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void switchOrientation() {
        Activity activity = mReactContext.getCurrentActivity();
        if (activity == null) {
            return;
        }
        //横竖屏切换
        int screenOrientation = activity.getRequestedOrientation();
        // Only three requested values are handled: UNSPECIFIED goes to LANDSCAPE (with an error
        // log), LANDSCAPE goes to PORTRAIT, and PORTRAIT goes to LANDSCAPE. Any other value, for
        // example SCREEN_ORIENTATION_SENSOR, falls through every branch and stays unchanged.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            Log.e(NAME, "未知屏幕方向，设置为横屏");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //横屏切竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //竖屏切横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
