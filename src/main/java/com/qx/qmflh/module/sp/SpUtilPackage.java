/*
 * Registers SpUtilModule with React Native. Each createNativeModules call makes a new SpUtilModule
 * for the given context, and the package supplies no view managers.
 */
package com.qx.qmflh.module.sp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SpUtilPackage implements ReactPackage {

    /**
     * Returns an immutable empty list, so the package declares no JavaScript modules.
     */
    public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
        List<Class<? extends JavaScriptModule>> list = Collections.emptyList();
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A fixed-size list from Arrays.asList that holds only the storage module.
        List<NativeModule> modules = Arrays.<NativeModule>asList(
                new SpUtilModule(reactContext)
        );
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = Collections.emptyList();
        return viewManagers;
    }
}
