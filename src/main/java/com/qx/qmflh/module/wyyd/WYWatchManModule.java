/*
 * Exposes a native module to JavaScript under the name Guardian and keeps the React application
 * context it was built with.
 */
package com.qx.qmflh.module.wyyd;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class WYWatchManModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mReactContext;
    /**
     * getName returns this value. JavaScript looks the module up by this string, so changing it
     * breaks existing callers.
     */
    private static final String NAME = "Guardian";

    public WYWatchManModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    //获取WY Token验证
    @ReactMethod
    public void getGuardianToken(Callback callback) {

    }

}
