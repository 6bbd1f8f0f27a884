/*
 * Registers WYWatchManModule as the only native module in this package, with no view managers, so
 * JavaScript reaches it under the name Guardian.
 */
package com.qx.qmflh.module.wyyd;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WYWatchManPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // Each call builds a new module instance bound to the given context.
        return Arrays.<NativeModule>asList(new WYWatchManModule(reactApplicationContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // The package contributes no native UI components.
        return Collections.emptyList();
    }
}
