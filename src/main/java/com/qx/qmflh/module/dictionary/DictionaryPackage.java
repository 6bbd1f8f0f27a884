/*
 * Gives React Native one DictionaryModule, built on the application context it receives, and no
 * views.
 */
package com.qx.qmflh.module.dictionary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers DictionaryModule with React Native; it provides no view managers.
 */
public class DictionaryPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module. Arrays.asList returns a fixed-size list.
        return Arrays.<NativeModule>asList(new DictionaryModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list, so no view is registered by this package.
        return Collections.emptyList();
    }
}
