/*
 * Lets JavaScript look up dictionary values by key or by name through the DictionaryManager
 * singleton, under the module name DictionaryData. Each lookup passes an anonymous callback, and
 * the success branch of that callback resolves the JavaScript promise with whatever string
 * DictionaryManager delivers.
 */
package com.qx.qmflh.module.dictionary;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.qmflh.manager.dictionary.DictionaryManager;

public class DictionaryModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new module instance overwrites the context held for the whole class.
     */
    private static ReactApplicationContext reactContext;
    private static String TAG = "DictionaryModule";

    public DictionaryModule(ReactApplicationContext context) {
        super(context);
        DictionaryModule.reactContext = context;
    }

    /**
     * 根据key获取value
     */
    @ReactMethod
    public void getDicByKey(String key, final Promise promise) {
        DictionaryManager.getInstance().getValueByKey(key, new DictionaryManager.DictionaryCallBack() {
            @Override
            public void success(String dicStr) {
                promise.resolve(dicStr);
            }

            // Nothing is done on failure, so this promise settles only through success.
            @Override
            public void fail() {
            }
        });
    }

    /**
     * 根据name获取value
     */
    @ReactMethod
    public void getDicByName(String name, final Promise promise) {
        DictionaryManager.getInstance().getValueByName(name, new DictionaryManager.DictionaryCallBack() {
            @Override
            public void success(String dicStr) {
                promise.resolve(dicStr);
            }

            // As with getDicByKey, a failed lookup leaves the promise untouched.
            @Override
            public void fail() {
            }
        });
    }

    @Override
    public String getName() {
        return "DictionaryData";
    }
}
