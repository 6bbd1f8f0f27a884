/*
 * Drives the LoginManager singleton against the LoginArea part of the BackendServer stub.
 * getSmsCode followed by loginByPhone builds a session whose user, mobile and VIP flag are read
 * back, and logout clears all of them. The eleventh code request fails with the backend's text
 * while the app shows its own toast. The install report's id, kept in preferences, gains a _used
 * suffix once the register report reaches the backend. Each test starts with freshStart, a new
 * server and a logged-out manager, and every EventMessage is recorded so that the order of login
 * and logout notices can be checked.
 */
package com.qx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qx.backend.BackendServer;
import com.qx.backend.LoginArea;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.PreferencesUtils;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.listener.WxRespListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The session LoginManager keeps, the SMS code limit, and the install and register reports. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private BackendServer server;
    private LoginArea backend;
    /**
     * The same instance is shared by every test in the JVM, which is why setUp logs it out before
     * each one.
     */
    private final LoginManager manager = LoginManager.getInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * Holds one entry per listener answer, so waiting on its size counts finished requests;
     * success and fail add to it, cancel and complete add nothing.
     */
    private final List<String> answers = new ArrayList<>();
    private final WxRespListener listener = new WxRespListener() {
        @Override
        public void success(Object o) {
            answers.add("success");
        }

        @Override
        public void fail(Object o) {
            answers.add("fail " + o);
        }

        @Override
        public void cancel(Object o) {
        }

        @Override
        public void complete(Object o) {
        }
    };

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
        backend = server.area(LoginArea.class);
        // Runs before this object registers on EventBus, so the logout event it may post never
        // reaches events.
        manager.logout();
        Robolectric.buildActivity(Activity.class).setup();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        // A login event's subscriber sees the session as it is after the change.
        events.add(event.getCode() + (event.getData() instanceof LoginEvent
                ? " " + ((LoginEvent) event.getData()).loginResult + " isLogin=" + manager.isLogin() : ""));
    }

    private void login(String mobile) {
        manager.getSmsCode(mobile, null, listener);
        // getSmsCode answers asynchronously; the stub stores the issued code under the mobile and
        // the purpose "login", and loginByPhone needs that exact code.
        LoginTestApp.idleUntil(() -> backend.lastCode(mobile, "login") != null);
        manager.loginByPhone(mobile, backend.lastCode(mobile, "login"), listener);
        // Login counts as done only when the event with code 11 arrives, not when the listener
        // answers.
        LoginTestApp.idleUntil(() -> events.contains("11"));
    }

    @Test
    public void sessionFromLoginToLogout() {
        assertFalse(manager.isLogin());
        login("13800000001");

        assertTrue(manager.isLogin());
        assertEquals("10001", manager.getLoginInfo().getUserId());
        // The main user id must equal the one the server holds for the session id that the manager
        // stores.
        assertEquals(server.session(manager.getSessionId()).userId, manager.getMainUserId());
        assertEquals("13800000001", manager.getUserInfo().userBasicInformation.mobile);
        assertTrue(manager.isVip());

        manager.logout();
        assertFalse(manager.isLogin());
        assertNull(manager.getLoginInfo());
        assertNull(manager.getUserInfo());
        assertFalse(manager.isVip());
        // Login posted code 11 with no LoginEvent, and logout posted code 5 with loginResult
        // false. By the time the subscriber ran, isLogin already read false.
        assertEquals("[11, 5 false isLogin=false]", events.toString());

        login("13800000002");
        // The second number logs in without VIP, so after logout isVip follows the new session and
        // nothing from the first.
        assertFalse(manager.isVip());
    }

    @Test
    public void codesPastTheDailyLimitGetTheAppsMessage() {
        for (int i = 0; i < 10; i++) {
            manager.getSmsCode("13800000002", null, listener);
        }
        // All ten requests for one number must be answered before the eleventh is sent, so that it
        // is the one past the limit.
        LoginTestApp.idleUntil(() -> answers.size() == 10);
        manager.getSmsCode("13800000002", null, listener);
        LoginTestApp.idleUntil(() -> answers.size() == 11);

        // answers.get(10) is the eleventh answer: the listener's fail carries the backend's
        // message, and the next line checks that the toast shows different text from the app.
        assertEquals("fail 验证码发送过于频繁", answers.get(10));
        assertEquals("今日获取验证码次数超限，请明日再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installThenRegisterAreReported() {
        manager.uploadActiveInfo();
        String key = "install_report_id";
        // uploadActiveInfo answers asynchronously; the install id appears in preferences under
        // install_report_id only once it has.
        LoginTestApp.idleUntil(() -> !PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, "").isEmpty());
        String installId = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, "");

        manager.uploadRegisterInfo();
        LoginTestApp.idleUntil(() -> backend.registered(installId));
        // After the register report, the same key holds the install id with "_used" appended, so
        // an id "a1" becomes "a1_used".
        LoginTestApp.idleUntil(() -> PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, "").endsWith("_used"));
        assertEquals(installId + "_used", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, ""));
    }
}
