/*
 * Tests what the app does as it comes to the front and goes to the back, on Robolectric against a
 * fresh test backend: the clipboard check and its two dialogs, then the socket and the use-time
 * report. MainApplication's two dialog fields, the clipboard, the socket and the login managers
 * are static or process-wide, so setUp and logout reset them around each test. Backend requests
 * answer on other threads, so idle and idleUntil run the main looper while real time passes,
 * instead of idling it once.
 */
package com.qx.qmflh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.qx.backend.AppArea;
import com.qx.backend.BackendServer;
import com.qx.backend.Session;
import com.qx.base.entity.LoginResult;
import com.qx.base.utils.ClipboardUtil;
import com.qx.cache.LoaderManager;
import com.qx.login.LoginManager;
import com.qx.qmflh.socket.WebSocketManager;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.HomeTestSupport;
import com.qx.qmflh.ui.dialog.ClipBoardNoResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the app does as it comes to the front and goes to the back. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        // A new backend for each test, so sessions, pushes and reported use times from another
        // test are not seen.
        server = BackendServer.startForTests();
        ClipboardUtil.clear(app);
        // These static fields keep dialogs from an earlier test, and the checks below read them,
        // so they start out null.
        MainApplication.clipResultDialog = null;
        MainApplication.clipNoResultDialog = null;
        // Stops any running socket, so the push counts in the socket test start from the one
        // socket this test opens.
        WebSocketManager.getInstance().stop();
    }

    @After
    public void logout() {
        // login sets both managers, so both are cleared.
        LoaderManager.getInstance().setLoginData(null);
        LoginManager.getInstance().setLoginInfo(null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the screen draws it
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void clipboardIsCheckedWhenTheAppComesToTheFront() throws InterruptedException {
        copy("看看这个 https://item.taobao.com/item.htm?id=tb1001 好物");
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        // Showing the result dialog also empties the clipboard, which the next line asserts, so
        // the same link is not offered again.
        idleUntil(() -> MainApplication.clipResultDialog != null && MainApplication.clipResultDialog.isShowing());
        assertEquals("", ClipboardUtil.get(app));
        // Needs the native graphics mode above, because the check depends on where the text is
        // measured to end.
        idleUntil(() -> HomeTestSupport.showsWhole(MainApplication.clipResultDialog.getWindow().getDecorView(), "立即购买"));

        // Text with no link: on coming to the front, the no-result dialog appears and the result
        // dialog field is null again.
        copy("夏天穿的防晒衣服推荐一下");
        toFront(home);
        idleUntil(() -> MainApplication.clipNoResultDialog != null && MainApplication.clipNoResultDialog.isShowing());
        assertNull(MainApplication.clipResultDialog);
        ClipBoardNoResultDialog noResult = MainApplication.clipNoResultDialog;

        copy("13800138000138");
        toFront(home);
        // No dialog field changes for this text: the same no-result dialog stays and the clipboard
        // still holds the text.
        idle(1500);
        assertSame(noResult, MainApplication.clipNoResultDialog);
        assertEquals("13800138000138", ClipboardUtil.get(app));

        // Opened with a link, the home screen shows the linked page: the clipboard waits for the next time.
        copy("看看这个 https://item.taobao.com/item.htm?id=tb1001 好物");
        home.pause().stop();
        idle(600);
        ActivityController<HomeTabActivity> linked = Robolectric.buildActivity(HomeTabActivity.class,
                new Intent(app, HomeTabActivity.class).setData(Uri.parse("qmflh://search"))).setup();
        // Waits until the linked screen's intent is null, which is taken as the sign that the link
        // was handled.
        idleUntil(() -> linked.get().getIntent() == null);
        // Another second with the link still on the clipboard, and still no result dialog.
        idle(1000);
        assertNull(MainApplication.clipResultDialog);
        linked.pause().stop().destroy();
        home.destroy();
    }

    @Test
    public void socketRunsWhileInFrontAndTheUseTimeIsReportedOnGoingToTheBack() throws InterruptedException {
        // Logs in before the screen starts, so coming to the front opens the socket for u31.
        login("u31");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // push returns 1 once the user's socket is open; it returns 0 at the end, after the socket
        // closes.
        idleUntil(() -> server.push("/ws/u31", "") == 1);
        // Stays in front for 1.5 s, so the reported use time is at least 1 second.
        idle(1500);

        screen.pause().stop();
        idleUntil(() -> server.area(AppArea.class).useSeconds("u31") != null);
        assertTrue(server.area(AppArea.class).useSeconds("u31") >= 1);
        idleUntil(() -> server.push("/ws/u31", "") == 0);
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The app goes to the back (another app's screen), then comes to the front again. */
    private static void toFront(ActivityController<?> screen) throws InterruptedException {
        screen.pause().stop();
        idle(600);
        screen.restart().resume();
    }

    private void login(String userId) {
        // The session the backend issues supplies the ids that the login data carries.
        Session session = server.openSession(userId);
        LoginResult.LoginData login = new LoginResult.LoginData();
        login.setUserId(userId);
        login.setMainUserId(userId);
        login.setSessionId(session.sessionId);
        login.setHippopotmus(session.hippopotmus);
        LoaderManager.getInstance().setLoginData(login);
        LoginManager.getInstance().setLoginInfo(login);
    }

    /** Runs the main looper for about this many milliseconds of real time (the app's timers and requests). */
    private static void idle(long millis) throws InterruptedException {
        // Stops on the wall clock. Each pass moves the looper clock 50 ms for about 20 ms of
        // sleep, so the app's timers run ahead of real time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 passes of idle(50), about 5 s, then the check fails with "timed out".
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
