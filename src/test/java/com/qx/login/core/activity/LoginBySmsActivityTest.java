/*
 * Opens LoginBySmsActivity through its ARouter path and fills its views as a user would. A phone
 * number plus the code taken from the LoginArea stub logs in user 10001 with VIP and posts one
 * login event. An empty number or a wrong code leaves the screen open with no session. Only
 * EventMessages carrying a LoginEvent are recorded, as the event code followed by loginResult.
 */
package com.qx.login.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.backend.BackendServer;
import com.qx.backend.LoginArea;
import com.qx.base.entity.EventMessage;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.login.core.bean.LoginEvent;
import com.qx.qmflh.R;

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

/** SMS login on the /login/loginBySms screen against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginBySmsActivityTest {
    private LoginArea backend;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        backend = BackendServer.startForTests().area(LoginArea.class);
        // Logout runs before this object registers on EventBus, so any event it posts stays out of
        // events.
        LoginManager.getInstance().logout();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        if (event.getData() instanceof LoginEvent) {
            events.add(event.getCode() + " " + ((LoginEvent) event.getData()).loginResult);
        }
    }

    private LoginBySmsActivity open() {
        // ARouter starts the activity through the app. Because idleUntil(() -> true) skips its
        // loop, it only idles the main looper once. The started intent, with the route's extras,
        // is then taken and built into a real activity.
        ARouter.getInstance().build("/login/loginBySms").navigation();
        LoginTestApp.idleUntil(() -> true);
        Intent route = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginBySmsActivity.class, route).setup().get();
    }

    private static void type(LoginBySmsActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void codeRequestedAndTypedLogsTheUserIn() {
        LoginBySmsActivity screen = open();
        type(screen, R.id.et_sms_phone, "13800000001");
        screen.findViewById(R.id.tv_sms_get_code).performClick();
        // This toast appears only after the code request succeeds, so from here on the stub holds
        // a code for this number and purpose "login".
        LoginTestApp.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.et_sms_code, backend.lastCode("13800000001", "login"));
        screen.findViewById(R.id.btn_sms_login).performClick();
        // The screen finishes only after a successful login, so isFinishing marks the end of the
        // asynchronous flow.
        LoginTestApp.idleUntil(screen::isFinishing);

        assertEquals("10001", LoginManager.getInstance().getLoginInfo().getUserId());
        // Exactly one login event was recorded: code 5 with loginResult true.
        assertEquals("[5 true]", events.toString());
        assertTrue(LoginManager.getInstance().isVip());
    }

    @Test
    public void emptyNumberAndWrongCodeAreRefused() {
        LoginBySmsActivity screen = open();
        screen.findViewById(R.id.tv_sms_get_code).performClick();
        // Checked without idling the looper, so the empty number is refused on the click itself
        // and no request is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_sms_phone, "13800000002");
        screen.findViewById(R.id.tv_sms_get_code).performClick();
        // A code is issued first, so the login request is checked against a real code rather than
        // against none.
        LoginTestApp.idleUntil(() -> backend.lastCode("13800000002", "login") != null);
        type(screen, R.id.et_sms_code, "12345");
        screen.findViewById(R.id.btn_sms_login).performClick();
        LoginTestApp.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(LoginManager.getInstance().isLogin());
        assertNull(LoginManager.getInstance().getLoginInfo());
        // A refused code keeps the screen open for another try, and no session is created.
        assertFalse(screen.isFinishing());
    }
}
