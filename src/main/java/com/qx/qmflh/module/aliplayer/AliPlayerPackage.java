/*
 * Registers the video player with React Native purely as a view. It adds no native modules and one
 * AliPlayerViewManager per createViewManagers call, and that manager builds the player views.
 */
package com.qx.qmflh.module.aliplayer;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class AliPlayerPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }


    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // The manager is stateless apart from constants, so a fresh instance per call is enough.
        return Collections.singletonList(new AliPlayerViewManager());
    }
}
