/*
 * Exposes openURL to JavaScript as the QxJdHelper module, forwarding the link and callback to
 * KeplerHelper with the React application context.
 */
package com.qx.qmflh.module.jd;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class QxJdHelperModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public QxJdHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void openURL(String link, Callback callback) {
        // JavaScript's callback fires only when the SDK reports code 0, so other outcomes produce
        // no reply.
        KeplerHelper.openJingdongWithCallback(this.reactContext, link, callback);
    }

    @Override
    public String getName() {
        return "QxJdHelper";
    }
}
