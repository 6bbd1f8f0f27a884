/*
 * Registers NetLoaderModule with React Native: each call to createNativeModules builds a new
 * module for the given context. It supplies no view managers and no JavaScript module classes.
 */
package com.qx.qmflh.module.netmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NetLoaderPackage implements ReactPackage {
    public List<Class<? extends JavaScriptModule>> getJsModuleClasses() {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new NetLoaderModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
