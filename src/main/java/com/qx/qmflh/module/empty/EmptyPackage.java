/*
 * Registers one view manager with React Native. Each call to createViewManagers builds a new
 * instance.
 */
package com.qx.qmflh.module.empty;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Exposes no native modules, only the exception (empty) page view manager.
 */
public class EmptyPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // An empty list, so this package adds no module to the bridge.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // A single-element immutable list holding a newly built manager.
        return Collections.singletonList(new EmptyViewManager());
    }
}
