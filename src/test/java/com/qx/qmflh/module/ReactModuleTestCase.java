package com.qx.qmflh.module;

import android.app.Application;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the React Native module tests: Robolectric with the bridge's native maps held in Java,
 * and a host standing in for the JS side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
                BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
                BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class},
        instrumentedPackages = {"com.facebook.react.bridge.NativeMap", "com.facebook.react.bridge.NativeArray",
                "com.facebook.react.bridge.ReadableNative", "com.facebook.react.bridge.WritableNative"})
public abstract class ReactModuleTestCase {

    protected final ReactTestHost host = new ReactTestHost();

    /** Runs what the modules posted to the main (UI) thread. */
    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
