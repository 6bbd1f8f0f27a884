/*
 * Runs the app's WebSocketManager singleton against an in-process test backend. A logged-in user
 * connects, and the heartbeat runs on a TestScheduler installed as RxJava's computation scheduler
 * only while start runs. Messages the backend pushes to the user come out as a head toast, a
 * dialog, a rebate popup, a preference flush and EventBus events. A pushed message also starts
 * MyTaskService. Because the socket works off the main thread, the test polls: it idles the main
 * looper and sleeps for short real intervals. Each test stops the shared manager before and after
 * and logs out, since the singleton and login outlive a single test.
 */
package com.qx.qmflh.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.backend.Session;
import com.qx.base.BaseApplication;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.LoginResult;
import com.qx.base.utils.PreferencesUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.NetLoader;
import com.qx.login.LoginManager;
import com.qx.qmflh.R;
import com.qx.qmflh.service.MyTaskService;
import com.qx.qmflh.ui.view.popup.RebateOrderPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The app's socket as the app starts it with its first activity: connection, heartbeat and each message kind. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private static final String USER = "10001";

    /**
     * Given to RxJava as the computation scheduler during start(), so heartbeat periods pass only
     * when the test advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Filled by onEvent on whichever thread posts the event, and read by the polling lambdas.
     */
    private final List<EventMessage<?>> events = new ArrayList<>();
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() {
        // Another screen's test may have left the shared manager running.
        WebSocketManager.getInstance().stop();
        // A fresh backend for each test; the socket connects to it, and orders() reads its
        // heartbeat counts and sends its pushes.
        server = BackendServer.startForTests();
        NetLoader.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseApplication.pushActivity(activity);
        // Needs the @Subscribe method onEvent; tearDown unregisters it so later tests don't feed
        // this instance's list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        WebSocketManager.getInstance().stop();
        EventBus.getDefault().unregister(this);
        BaseApplication.popActivity(activity);
        LoginManager.getInstance().logout();
    }

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        events.add(event);
    }

    @Test
    public void connectsForTheUserKeepsItsHeartbeatAndDispatchesEachMessage() {
        login();
        start();
        // The connection counts as up once the server has seen at least one heartbeat from USER.
        heartbeatUntil(() -> orders().heartbeats(USER) > 0);

        // top: the head toast, and every message also goes to the headless task.
        push("top", "order_create", "已为您创建订单", "qmflh://reactNativePage?routeName=OrderList");
        // The head toast appears asynchronously; await idles the main looper until its contentTv
        // exists.
        await(() -> activity.findViewById(R.id.contentTv) != null);
        // The toast shows the pushed content with " >>" appended.
        assertEquals("已为您创建订单 >>", ((TextView) activity.findViewById(R.id.contentTv)).getText().toString());
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyTaskService.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getStringExtra("data").contains("order_create"));

        push("dialog", "rights_fund_expire", "您的礼金即将过期", "qmflh://tabs?selectIndex=2");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的礼金即将过期", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Closing the dialog posts its dismissal, so the looper is idled before checking.
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(!dialog.isShowing());

        // The rebate push carries a JSON order payload as content and no link, and is shown as a
        // RebateOrderPopupWindow rather than a dialog.
        push("dialog", "rebateOrderPush", "{\"orderType\":\"rebate\",\"orderList\":[]}", "");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof RebateOrderPopupWindow);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // flush_cache names a preference key, here searchHistory, which ends up as an empty
        // string; flush_rights_amount sends 12.5 on as an EventBus event with code 13.
        PreferencesUtils.put(activity, "searchHistory", "耳机");
        push("system", "flush_cache", "searchHistory", "");
        push("system", "flush_rights_amount", "12.5", "");
        await(() -> events.stream().anyMatch(e -> e.getCode() == 13));
        assertTrue(events.stream().anyMatch(e -> e.getCode() == 13 && "12.5".equals(e.getData())));
        assertEquals("", PreferencesUtils.getString(activity, "searchHistory", ""));

        WebSocketManager.getInstance().stop();
        // pushTo returns how many connections the message reached, so 0 means the stopped socket
        // is gone for USER.
        await(() -> orders().pushTo(USER, "system", "log_upload", "", "") == 0);
    }

    @Test
    public void noSocketWithoutLoginAndTheHeartbeatReconnectsADroppedOne() {
        // Not logged in: even after a 15 s heartbeat period and 300 ms of real time, the server
        // counts no heartbeat.
        start();
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        sleep(300);
        assertEquals(0, orders().heartbeats(USER));

        login();
        start();
        heartbeatUntil(() -> orders().heartbeats(USER) > 0);

        // Starting the backend again drops the socket's connection; heartbeats are counted again
        // only once the manager has reconnected.
        server = BackendServer.startForTests();
        heartbeatUntil(() -> orders().heartbeats(USER) > 0);
        assertTrue(orders().pushTo(USER, "system", "log_upload", "", "") > 0);
    }

    /** Starts the socket with its heartbeat timed by the test's clock (only the heartbeat: other streams keep real time). */
    private void start() {
        // Every computation-scheduler lookup during start gets the test clock. The heartbeat
        // interval created here keeps it after the reset. Streams created later use real time
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            WebSocketManager.getInstance().start();
        } finally {
            // Reset in finally so that a failing start does not leave later code on the test
            // clock.
            RxJavaPlugins.reset();
        }
    }

    /**
     * Opens a server session for USER and stores its ids in both the network loader and the login
     * manager, which start needs in order to connect.
     */
    private void login() {
        Session session = server.openSession(USER);
        LoginResult.LoginData data = new LoginResult.LoginData();
        data.setSessionId(session.sessionId);
        data.setHippopotmus(session.hippopotmus);
        data.setMainUserId(USER);
        LoaderManager.getInstance().setLoginData(data);
        LoginManager.getInstance().setLoginInfo(data);
    }

    private OrdersArea orders() {
        return server.area(OrdersArea.class);
    }

    private void push(String category, String action, String content, String link) {
        assertEquals(1, orders().pushTo(USER, category, action, content, link));
    }

    /** Lets 15 s heartbeat periods pass until the server has seen what is awaited. */
    private void heartbeatUntil(BooleanSupplier done) {
        // At most 100 periods of 15 s (1500 s, 25 minutes of test-clock time), each followed by
        // 100 ms of real time for the socket threads to reach the server.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            sleep(100);
        }
        assertTrue("no heartbeat", done.getAsBoolean());
    }

    private static void await(BooleanSupplier done) {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s of real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            sleep(10);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }
}
