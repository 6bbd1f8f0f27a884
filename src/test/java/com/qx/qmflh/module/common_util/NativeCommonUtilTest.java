/*
 * Drives the common utility native module through the React test host and checks what it hands
 * back to JavaScript. It covers timers on the main looper that can be cancelled, a notification
 * check that opens the system settings page, the signature headers JavaScript attaches to gateway
 * calls, and the update flow that fetches, downloads and opens an APK. Each test gets the module
 * from its package with host.module, passes lambdas as bridge callbacks and reads their first
 * argument. The update test starts the test backend and resumes an activity before creating the
 * module, and it waits on background work with await.
 */
package com.qx.qmflh.module.common_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.qx.backend.BackendServer;
import com.qx.qmflh.UpdateManager;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class NativeCommonUtilTest extends ReactModuleTestCase {

    @Test
    public void timersFireAfterTheirDelayUnlessCleared() {
        CommonUtilModule util = host.module(new CommonUtilPackage(), CommonUtilModule.class);
        List<String> fired = new ArrayList<>();
        // Both timers are keyed by their string id, so clearTimeout("b") cancels only the second
        // one. Their delay runs on the main looper, which Robolectric advances only when told.
        util.setTimeout("a", 300, args -> fired.add("a"));
        util.setTimeout("b", 300, args -> fired.add("b"));
        util.clearTimeout("b");

        // After 200 ms of a 300 ms delay, neither timer is due yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, fired.size());
        // The clock now reaches 400 ms, past the delay. Only "a" fires, because "b" was cleared
        // before it was due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("a"), fired);
    }

    @Test
    public void notificationSettingsAndSignInfo() {
        CommonUtilModule util = host.module(new CommonUtilPackage(), CommonUtilModule.class);
        Object[] answers = new Object[2];
        // Both answers are read right after the calls, so the module calls back before returning.
        // Here it reports notifications as enabled.
        util.notificationEnable(args -> answers[0] = args[0]);
        util.openNotifySetting(args -> answers[1] = args[0]);
        assertEquals(true, answers[0]);
        assertEquals(true, answers[1]);
        // Opening the settings starts the per-app notification settings screen, carrying the app's
        // package name in the extra that page reads.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.qx.qmflh", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // JS signs its own gateway calls: the sign must be the one the gateway checks.
        WritableMap param = Arguments.createMap();
        param.putString("bannerType", "home_top");
        TestPromise signed = new TestPromise();
        // The promise resolves with a map holding "timestamp" and "sign". The sign must equal
        // BackendServer.sign over the same method name, the same parameters as a JSON object and
        // the returned timestamp.
        util.getSignInfo(param, "welfare.v1.banner.all_position", signed);
        ReadableMap headers = (ReadableMap) signed.value;
        JsonObject json = new JsonObject();
        json.addProperty("bannerType", "home_top");
        assertEquals(BackendServer.sign("welfare.v1.banner.all_position", json, headers.getString("timestamp"), ""),
                headers.getString("sign"));
    }

    @Test
    public void apkUpdateIsFetchedDownloadedAndHandedToTheInstaller() {
        startBackend();
        resumeActivity();
        CommonUtilModule util = host.module(new CommonUtilPackage(), CommonUtilModule.class);
        // fetchPreviewUpdate runs in the background, so the test polls until updateData is filled
        // in. The test backend offers version 1.1.0.
        UpdateManager.getInstance().fetchPreviewUpdate();
        await(() -> UpdateManager.getInstance().updateData != null);
        assertEquals("1.1.0", UpdateManager.getInstance().updateData.versionName);
        // Nothing has been downloaded yet.
        assertEquals(false, hasApk(util));

        List<Object> failures = new ArrayList<>();
        Intent[] started = new Intent[1];
        // This callback is only expected on failure. A successful download ends by starting the
        // installer, which the next line waits for. The intent is captured there because
        // getNextStartedActivity removes it from the queue.
        util.downLoadApk(args -> failures.add(args[0]));
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(0, failures.size());
        assertTrue(hasApk(util));

        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider as a content URI, not a file path.
        assertTrue(install.getData().toString().startsWith("content://com.qx.qmflh.fileProvider/"));

        TestPromise info = new TestPromise();
        util.getPackageInfo(info);
        // getPackageInfo reports the installed app, 1.0.0, not the downloaded 1.1.0.
        assertEquals("1.0.0", ((ReadableMap) info.value).getString("versionName"));
    }

    /**
     * Reads checkHasApk through a one-element array. This works only because the module calls back
     * before returning; if it did not, the method would return false.
     */
    private static boolean hasApk(CommonUtilModule util) {
        boolean[] has = new boolean[1];
        util.checkHasApk(args -> has[0] = (Boolean) args[0]);
        return has[0];
    }
}
