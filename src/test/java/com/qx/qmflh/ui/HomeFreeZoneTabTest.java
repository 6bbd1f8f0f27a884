/*
 * Opens HomeTabActivity through HomeTestSupport with a fresh backend, reset free-zone fixtures and
 * no login, then taps the free zone tab. One test logs in first and watches the rights page's
 * buyer heads scroll while the looper clock advances frame by frame. The other follows the tab's
 * login prompt through the WeChat and SMS login screens, reads the code from the backend, then
 * checks the product page and its packet dialog after recreation. tearDown closes every screen
 * that HomeTestSupport opened.
 */
package com.qx.qmflh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qx.backend.BackendServer;
import com.qx.backend.LoginArea;
import com.qx.login.LoginManager;
import com.qx.login.core.activity.LoginBySmsActivity;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.R;
import com.qx.qmflh.manager.head.HeadScrollAnimation;
import com.qx.qmflh.ui.dialog.FreeZonePacketStartDialog;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The home screen's free zone tab: the rights page's buyer heads, and the page after the login the tab asks for. */
@RunWith(RobolectricTestRunner.class)
public class HomeFreeZoneTabTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
        // The free-zone helper is refreshed and the user logged out, so each test decides its own
        // login.
        FreeZoneAreaTest.freshFreeZoneHelper();
        LoginManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    /** Runs the main looper a frame (20 ms of its clock) at a time until {@code done}; it goes idle after every frame. */
    private static void framesUntil(BooleanSupplier done) throws InterruptedException {
        // Each outer pass moves the clock 20 ms, then runs due tasks one at a time, at most 1000
        // per frame; the real 10 ms sleep lets background work make progress. After 1000 frames,
        // which is 20 s of clock time, the wait fails.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            for (int task = 0; task < 1000 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            assertTrue("the main looper goes idle", looper.isIdle());
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent started() {
        // Takes the next activity started from the application context and removes it from the
        // queue.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rightsPageHeadsScrollAStepEveryCycle() throws InterruptedException {
        // User 10002 is logged in and the free-zone status fetched before home opens, so the tab
        // shows the rights page instead of asking for login.
        FreeZoneAreaTest.login(server, "10002", "13800000002");
        FreeZoneAreaTest.idleUntil(() -> LoginManager.getInstance().getFreeZoneActivityStatus() != null);
        HomeTabActivity home = HomeTestSupport.open(new Intent()).get();

        home.findViewById(R.id.tab_leader).performClick();
        framesUntil(() -> home.findViewById(R.id.ll_head_box) != null
                && ((ViewGroup) home.findViewById(R.id.ll_head_box)).getChildCount() > 0);
        assertTrue(FreeZoneHelper.getInstance().getRightsFragment().isVisible());
        ViewGroup heads = home.findViewById(R.id.ll_head_box);
        // Measured on the looper clock, which framesUntil advances.
        long start = SystemClock.uptimeMillis();
        // each cycle waits 2 s, then slides one step in 0.5 s while the first head left fades out
        framesUntil(() -> heads.getChildAt(1).getVisibility() == View.INVISIBLE);
        // Two cycles of a 2 s wait plus a 0.5 s slide take 5000 ms. The translation of two item
        // steps confirms that the second head hides only after the second step.
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        assertEquals(-2 * HeadScrollAnimation.itemStep, heads.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, heads.getChildAt(2).getVisibility());
    }

    @Test
    public void loginAskedByTheTabOpensTheFreeZone() {
        ShadowChoreographer.setPaused(false); // recreate() waits for the new window's first frame
        ActivityController<HomeTabActivity> controller = HomeTestSupport.open(new Intent());
        HomeTabActivity home = controller.get();
        // Nobody is logged in, so the tab starts the WeChat login screen. That screen is built
        // from the started intent so it runs with the extras the tab passed.
        home.findViewById(R.id.tab_leader).performClick();
        LoginByWxActivity weChat = Robolectric.buildActivity(LoginByWxActivity.class, started()).setup().get();
        // Phone login starts the SMS screen asynchronously, so the test waits for the intent
        // before building the screen.
        weChat.findViewById(R.id.tv_phone_login).performClick();
        FreeZoneAreaTest.idleUntil(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LoginBySmsActivity sms = Robolectric.buildActivity(LoginBySmsActivity.class, started()).setup().get();
        LoginArea backend = server.area(LoginArea.class);
        ((EditText) sms.findViewById(R.id.et_sms_phone)).setText("13800000001");
        sms.findViewById(R.id.tv_sms_get_code).performClick();
        // The code is the one the backend issued for this number with the login purpose, typed in
        // as a user reading the SMS would.
        FreeZoneAreaTest.idleUntil(() -> backend.lastCode("13800000001", "login") != null);
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(backend.lastCode("13800000001", "login"));

        sms.findViewById(R.id.btn_sms_login).performClick();
        // A successful SMS login finishes both login screens, and the home tab then shows the
        // product page.
        FreeZoneAreaTest.idleUntil(() -> sms.isFinishing() && weChat.isFinishing());
        assertTrue(FreeZoneHelper.getInstance().getProductFragment().isVisible());

        // The first visit's packet dialog is up when the screen is recreated, as on a process restore.
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(home, FreeZonePacketStartDialog.class) != null);
        // The recreated activity has no FreeZonePacketStartDialog, so the dialog does not come
        // back with the restored state.
        HomeTabActivity recreated = controller.recreate().get();
        assertTrue(FreeZoneAreaTest.dialog(recreated, FreeZonePacketStartDialog.class) == null);
    }
}
