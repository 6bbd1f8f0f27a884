/*
 * Registers QxJdHelperModule with React Native, giving the bridge one module per application
 * context and no view managers.
 */
package com.qx.qmflh.module.jd;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JdPackage  implements ReactPackage  {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new QxJdHelperModule, returned in a fixed-size list.
        return Arrays.<NativeModule>asList(
                new QxJdHelperModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
