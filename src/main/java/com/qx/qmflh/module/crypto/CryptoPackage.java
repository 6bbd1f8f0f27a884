/*
 * Registers CryptoModule with React Native, giving the bridge one module bound to the application
 * context and contributing no view managers.
 */
package com.qx.qmflh.module.crypto;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CryptoPackage  implements ReactPackage  {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new CryptoModule, returned in a fixed-size list.
        return Arrays.<NativeModule>asList(
                new CryptoModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
