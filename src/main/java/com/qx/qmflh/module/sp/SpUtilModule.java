/*
 * Exposes string key-value storage to JavaScript as "SPUtil". Each call is passed to
 * PreferencesUtils together with the React application context: setValue stores, getValue resolves
 * the stored string, delete removes one key and deleteAll clears the store.
 */
package com.qx.qmflh.module.sp;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.base.utils.PreferencesUtils;

/**
 * Description: 操作sp
 */
public class SpUtilModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    public SpUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "SPUtil";
    }

    /**
     * sp移除保存的数据
     *
     * @param key
     */
    @ReactMethod
    public void delete(String key) {
        // Only getValue answers JavaScript; the write and delete methods return nothing, so
        // callers can't wait for them to finish.
        PreferencesUtils.remove(reactContext, key);
    }

    /**
     * sp全部移除
     */
    @ReactMethod
    public void deleteAll() {
        PreferencesUtils.clear(reactContext);
    }

    /**
     * 获取保存数据
     *
     * @param key
     * @param promise
     */
    @ReactMethod
    public void getValue(String key, final Promise promise) {
        // A missing key resolves to the empty-string default, so JavaScript can't tell it apart
        // from an empty value that was stored.
        String value = PreferencesUtils.getString(reactContext, key, "");
        promise.resolve(value);
    }

    /**
     * 保存数据
     *
     * @param key
     * @param value
     */
    @ReactMethod
    public void setValue(String key, String value) {
        PreferencesUtils.put(reactContext, key, value);
    }
}
