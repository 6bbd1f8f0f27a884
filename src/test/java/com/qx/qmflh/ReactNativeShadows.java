package com.qx.qmflh;

import android.content.Context;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.soloader.SoFileLoader;
import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's (Robolectric's) stand-in for React Native's native side, named for every test in
 * robolectric.properties: the JVM has none of the app's Android native libraries, so SoLoader finds
 * no library, and the React context, whose creation loads the JS engine and the bundle natively,
 * is not created. React Native's Java side (hosts, root views, activities, modules) runs as is; its
 * pages stay empty. react-native-update's patch library (rnupdate) is not loaded either.
 */
public class ReactNativeShadows {

    @Implements(SoLoader.class)
    public static class ShadowSoLoader {
        /**
         * There are no library sources on the host, so nothing is set up.
         */
        @Implementation
        protected static void initSoSources(Context context, int flags, SoFileLoader loader) {
        }

        /**
         * Callers get the error Java gives for a missing native library, instead of a load that
         * seems to succeed.
         */
        @Implementation
        protected static boolean loadLibrary(String name, int flags) {
            throw new UnsatisfiedLinkError("no Android native library on the host: " + name);
        }
    }

    @Implements(className = "cn.reactnative.modules.update.DownloadTask")
    public static class ShadowDownloadTask extends ShadowPausedAsyncTask<Object, Object, Object> {
        /**
         * The empty static initializer lets DownloadTask's class load without running its own
         * static setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(ReactInstanceManager.class)
    public static class ShadowReactInstanceManager {
        /**
         * This replaces the background creation of the React context. It only logs, so no context
         * comes from it.
         */
        @Implementation
        protected void runCreateReactContextOnNewThread(
                @ClassName("com.facebook.react.ReactInstanceManager$ReactContextInitParams") Object params) {
            Log.i("ReactNative", "no JS engine on the host: the React context is not created");
        }
    }
}
