package com.qx.qmflh.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.qx.backend.BackendServer;
import com.qx.backend.Session;
import com.qx.base.BaseApplication;
import com.qx.cache.LoaderManager;
import com.qx.base.entity.LoginResult;
import com.qx.cache.NetLoader;
import com.qx.login.LoginManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Base of the React Native module tests: Robolectric with the bridge's native maps held in Java,
 * and a host standing in for the JS side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(
        shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
                BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
                BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class},
        instrumentedPackages = {"com.facebook.react.bridge.NativeMap", "com.facebook.react.bridge.NativeArray",
                "com.facebook.react.bridge.ReadableNative", "com.facebook.react.bridge.WritableNative"})
public abstract class ReactModuleTestCase {

    // JUnit makes a new instance for each test, so each test gets its own host and context.
    protected final ReactTestHost host = new ReactTestHost();
    private Activity activity;

    /** An activity in front, as the app's lifecycle callbacks and the React host record it. */
    protected Activity resumeActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The React context learns of the activity through onHostResume; until then it has none in
        // front.
        host.context.onHostResume(activity);
        return activity;
    }

    @After
    public void popActivity() {
        // Removes the activity from BaseApplication's record, so a later test does not find it
        // there.
        if (activity != null) {
            BaseApplication.popActivity(activity);
        }
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().setLoginInfo(null);
        }
    }

    /** The backend replacement, with the network layer set up as the app does at start. */
    protected static BackendServer startBackend() {
        BackendServer server = BackendServer.startForTests();
        NetLoader.init(RuntimeEnvironment.getApplication());
        // The request layer holds no login until logIn sets one.
        LoaderManager.getInstance().setLoginData(null);
        return server;
    }

    /** Signs a user in as a login does: the session on the request layer and the login kept. */
    protected static void logIn(BackendServer server, String userId) {
        // The session's id and hippopotmus go into one LoginData, which both the request layer and
        // LoginManager hold.
        Session session = server.openSession(userId);
        LoginResult.LoginData login = new LoginResult.LoginData();
        login.setSessionId(session.sessionId);
        login.setHippopotmus(session.hippopotmus);
        login.setMainUserId(userId);
        LoaderManager.getInstance().setLoginData(login);
        LoginManager.getInstance().setLoginInfo(login);
    }

    /** A map as JS hands it over: the bridge's own. */
    protected static WritableMap bridgeMap(Object... pairs) {
        WritableMap map = Arguments.createMap();
        // Pairs alternate key and value; an odd count fails at pairs[i + 1]. Numbers go as
        // doubles, so 3 arrives as 3.0. Any other non-boolean value is cast to String, and a value
        // of another type fails the cast.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Number) {
                map.putDouble((String) pairs[i], ((Number) pairs[i + 1]).doubleValue());
            } else if (pairs[i + 1] instanceof Boolean) {
                map.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            } else {
                map.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return map;
    }

    /** Runs what the modules posted to the main (UI) thread. */
    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done (network answers arrive from other threads), at most 15 s. */
    protected static void await(BooleanSupplier done) {
        // 1500 rounds of idle plus 10 ms make the 15 s limit.
        for (int i = 0; i < 1500; i++) {
            idleMain();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer in time");
    }
}
