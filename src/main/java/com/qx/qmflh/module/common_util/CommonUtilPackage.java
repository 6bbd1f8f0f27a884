/*
 * Registers CommonUtilModule as this package's only native module, with no view managers.
 */
package com.qx.qmflh.module.common_util;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommonUtilPackage implements ReactPackage {

    /**
     * Not marked as an override; it returns an empty list, declaring no JavaScript modules.
     */
    public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call creates a new module, which overwrites the module's static React context with
        // this one.
        return Arrays.<NativeModule>asList(
                new CommonUtilModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
