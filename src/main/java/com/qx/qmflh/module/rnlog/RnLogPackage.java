/*
 * Registers RnLogModule with React Native. Each createNativeModules call builds one new
 * RnLogModule for the given context, and the package supplies no view managers.
 */
package com.qx.qmflh.module.rnlog;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RnLogPackage implements ReactPackage {

    /**
     * Returns an immutable empty list, so the package declares no JavaScript modules.
     */
    public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
        List<Class<? extends JavaScriptModule>> list = Collections.emptyList();
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so callers can't add entries to it or remove
        // entries from it.
        List<NativeModule> modules = Arrays.<NativeModule>asList(
                new RnLogModule(reactContext)
        );
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = Collections.emptyList();
        return viewManagers;
    }
}
