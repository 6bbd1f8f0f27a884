/*
 * Registers RouterModule with React Native. Each createNativeModules call builds one RouterModule
 * for the given context, and the package supplies no view managers.
 */
package com.qx.qmflh.module.router;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouterPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {

        // Arrays.asList yields a fixed-size list that holds only this module.
        return Arrays.<NativeModule>asList(
                new RouterModule(reactContext)
        );
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {

        return Collections.emptyList();
    }
}
