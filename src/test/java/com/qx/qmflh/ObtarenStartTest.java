package com.qx.qmflh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obtaren.easdk.ObtarenEaManager;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.util.ThreadUtils;
import com.qx.backend.BackendServer;
import com.qx.backend.EasdkArea;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.splash.SplashActivity;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.dialog.PrivacyDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The engagement SDK, the analytics agent and the push add-on as the app starts them, with the app keys of the settings. */
@RunWith(RobolectricTestRunner.class)
public class ObtarenStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private EasdkArea easdk;

    @Before
    public void setUp() {
        easdk = BackendServer.startForTests().area(EasdkArea.class);
        LoginTestApp.freshStart();
        // Both app keys must be set before agreeOnFirstStart starts the SDKs. System properties
        // are process-wide, so tearDown clears them before the next test in the same JVM.
        System.setProperty("qx.easdk_app_key", "qmflh-easdk");
        System.setProperty("qx.agent_app_key", "qmflh-easdk");
    }

    @After
    public void tearDown() throws InterruptedException {
        System.clearProperty("qx.easdk_app_key");
        System.clearProperty("qx.agent_app_key");
        // the SDK is process-wide: the next test's app starts it afresh
        CountDownLatch done = new CountDownLatch(1);
        // Queues a marker on ThreadUtils' thread and waits until it runs, so release does not
        // overlap work queued before it. After 20 s the wait gives up, and release runs anyway.
        ThreadUtils.getInstance().post(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        ObtarenEaManager.release();
    }

    /** The user agrees on the launcher's first start, which starts the SDKs that wait for consent. */
    private void agreeOnFirstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The privacy dialog is the splash's first fragment. Its views sit in the dialog's own
        // window, so they are found through that window's decor view.
        View dialog = ((PrivacyDialog) splash.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.privacy_check_box)).setChecked(true);
        dialog.findViewById(R.id.agree).performClick();
    }

    @Test
    public void theAppStartsTheSdkWhoseRulesShowTheStartDialogAndTakeTheHomePageView() {
        agreeOnFirstStart();
        // the home screen opens once the SDK has the rules its login brings (its page view is matched as it comes)
        LoginTestApp.idleUntil(() -> DaoManager.getInstance().queryTriggerEventLists() != null
                && !DaoManager.getInstance().queryTriggerEventLists().isEmpty());
        // The home activity is built from the intent the splash started, so it gets the extras the
        // splash gave it.
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // the welcome dialog, over the privacy dialog the splash showed
        LoginTestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(com.obtaren.easdk.R.id.ad_title) != null
                && !easdk.received("/push/sdk/event/trigger").isEmpty());
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("欢迎回来", ((TextView) welcome.findViewById(com.obtaren.easdk.R.id.ad_title)).getText().toString());
        // The first event of the first trigger request is the home page view. Its xcontext $url is
        // the activity's class name.
        JsonObject view = easdk.received("/push/sdk/event/trigger").get(0).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals(HomeTabActivity.class.getName(), view.getAsJsonObject("xcontext").get("$url").getAsString());
        // The home activity is taken through its remaining lifecycle before tearDown releases the
        // SDK.
        home.pause().stop().destroy();
    }

    @Test
    public void onAXiaomiDeviceTheAppRegistersPushAndHandsItsTokenToTheBackend() {
        ShadowBuild.setManufacturer("Xiaomi");
        // the process name a device gives the app (Robolectric leaves the app's own ApplicationInfo without it)
        app.getApplicationInfo().processName = app.getPackageName();
        agreeOnFirstStart();
        LoginTestApp.idleUntil(() -> !easdk.received("/push/sdk/token").isEmpty());
        List<JsonObject> tokens = easdk.received("/push/sdk/token");
        // The xiaomi token the backend received must equal the regId the MiPush client holds for
        // the app.
        assertEquals(MiPushClient.getRegId(app), tokens.get(0).getAsJsonObject("push").get("xiaomi").getAsString());
    }
}
