package com.facebook.react;

import cn.reactnative.modules.update.UpdatePackage;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The packages of the app's npm dependencies, as React Native's autolinking generates this class:
 * React Native's own and react-native-update's. react-native-view-shot is not autolinked: the app
 * adds it by hand (ViewShotPackage).
 */
public class PackageList {

    /**
     * The host is not kept or used.
     */
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        // Wrapped in an ArrayList because Arrays.asList is fixed-size, so the caller can add
        // packages such as ViewShotPackage.
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new UpdatePackage()
        ));
    }
}
