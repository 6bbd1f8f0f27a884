/*
 * Registers GetDeviceSensorInfoModule with React Native. Each createNativeModules call makes a new
 * instance for the given context, so every instance keeps its own step record, and the package
 * supplies no view managers.
 */
package com.qx.qmflh.module.step;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StepSensorPackage implements ReactPackage {

    /**
     * Returns an immutable empty list, so the package declares no JavaScript modules.
     */
    public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
        List<Class<? extends JavaScriptModule>> list = Collections.emptyList();
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A fixed-size list from Arrays.asList that holds only the step module.
        List<NativeModule> modules = Arrays.<NativeModule>asList(
                new GetDeviceSensorInfoModule(reactContext)
        );
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = Collections.emptyList();
        return viewManagers;
    }
}
