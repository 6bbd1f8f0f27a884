/*
 * Registers exactly one native module, AlibcTradeModule, with React Native and no view managers;
 * createJsModules has no @Override and also returns an empty list.
 */
package com.qx.qmflh.module.alibctrade;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlibcTradePackage implements ReactPackage {

    public List<Class<? extends JavaScriptModule>> createJsModules() {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module instance bound to the given context.
        return Arrays.<NativeModule>asList(new AlibcTradeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
