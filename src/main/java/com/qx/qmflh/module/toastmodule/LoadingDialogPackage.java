/*
 * Registers LoadingDialogModule with React Native as this package's single native module, with no
 * view managers and no JavaScript module classes.
 */
package com.qx.qmflh.module.toastmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoadingDialogPackage implements ReactPackage {

    public List<Class<? extends JavaScriptModule>> getJavaScriptModuleClasses() {
        return Collections.emptyList();
    }
    //此处要注册Module
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Builds a new module for each call with the given context, so each React context gets its
        // own dialog state.
        return Arrays.<NativeModule>asList(new LoadingDialogModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
