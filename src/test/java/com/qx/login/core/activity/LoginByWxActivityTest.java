/*
 * Runs WeChat login from the /login/login screen against a simulated WeChat app. The button starts
 * an auth request, and the test answers it with a SendAuth.Resp that carries the request's state
 * and a chosen code. WXEntryActivity receives that answer the way the WeChat app delivers it. A
 * known code logs user 10001 in, while code wx-new leads to the SMS screen in bind mode. There, a
 * number already bound elsewhere routes to a page named UserBindFail, and a free number completes
 * login with the union id that the stub ties to that code. Without WeChat installed the button
 * only shows a toast, and the phone link falls back to SMS login.
 */
package com.qx.login.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.backend.BackendServer;
import com.qx.backend.LoginArea;
import com.qx.base.entity.EventMessage;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.constant.LoginPageType;
import com.qx.qmflh.R;
import com.qx.qmflh.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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

/** WeChat login on /login/login, the phone binding after it, and the one-key fallback. */
@RunWith(RobolectricTestRunner.class)
public class LoginByWxActivityTest {
    private LoginArea backend;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        backend = BackendServer.startForTests().area(LoginArea.class);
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

    /**
     * Each call takes the next started intent off Robolectric's queue and returns null once the
     * queue is empty, so the order of calls decides which intent each caller gets.
     */
    private static Intent started() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The WeChat button, WeChat's answer with {@code code}, the callback activity. */
    private static LoginByWxActivity loginWithWeChat(String code) {
        ARouter.getInstance().build("/login/login").navigation();
        // The check is already true, so this only idles the main looper once, letting ARouter's
        // start of the login screen take place.
        LoginTestApp.idleUntil(() -> true);
        LoginByWxActivity screen = open(LoginByWxActivity.class, started());
        screen.findViewById(R.id.btn_wx_login).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        // The answer must echo the state that the SDK put into the auth request, read from the
        // intent the button started.
        resp.state = started().getStringExtra("_wxapi_sendauth_req_state");
        resp.code = code;
        // The SDK's own sending path builds the intent that the callback activity is created with.
        open(WXEntryActivity.class, LoginTestApp.weChatAnswer(resp, WXEntryActivity.class));
        return screen;
    }

    @Test
    public void weChatAnswerLogsTheUserIn() {
        LoginTestApp.installWeChat();
        LoginByWxActivity screen = loginWithWeChat("wx10001");
        LoginTestApp.idleUntil(screen::isFinishing);

        assertEquals("10001", LoginManager.getInstance().getLoginInfo().getUserId());
        // Exactly one login event, code 5 with loginResult true, follows a WeChat answer for a
        // known user.
        assertEquals("[5 true]", events.toString());
        assertTrue(LoginManager.getInstance().isVip());
    }

    @Test
    public void withoutWeChatTheScreenSaysSo() {
        ARouter.getInstance().build("/login/login").navigation();
        LoginTestApp.idleUntil(() -> true);
        open(LoginByWxActivity.class, started()).findViewById(R.id.btn_wx_login).performClick();

        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The login screen's intent was already taken by open, so a null here means the button
        // started nothing.
        assertNull(started());
    }

    @Test
    public void newWeChatUserBindsAPhoneAndIsToldWhenItIsBoundByOthers() {
        // Registers /main/reactNativePage with ARouter as a plain Activity in group main, so that
        // the page the bind failure opens has a route to start.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main/reactNativePage",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/main/reactnativepage", "main", null, -1, Integer.MIN_VALUE)));
        LoginTestApp.installWeChat();
        LoginByWxActivity wx = loginWithWeChat("wx-new");
        LoginTestApp.idleUntil(wx::isFinishing);
        Intent bindRoute = started();
        // A new WeChat user gets no session; the WeChat screen finishes and the next started
        // intent opens the SMS screen with page type SMS_BIND.
        assertEquals(LoginPageType.SMS_BIND, bindRoute.getStringExtra(LoginManager.LOGIN_PAGE_TYPE));
        LoginBySmsActivity sms = open(LoginBySmsActivity.class, bindRoute);
        assertEquals("绑定手机号", ((TextView) sms.findViewById(R.id.tv_sms_title)).getText().toString());

        bind(sms, "13800000002");
        Intent[] routed = new Intent[1];
        // Polls until an intent is started. routed keeps the first one, because a later started()
        // call would already have taken it off the queue.
        LoginTestApp.idleUntil(() -> routed[0] != null || (routed[0] = started()) != null);
        Intent bindFail = routed[0];
        assertEquals("UserBindFail", bindFail.getStringExtra("routeName"));
        // The failure page is told its routeName and the fans_name that the stub returns for the
        // holder of the number.
        assertEquals("普通用户", bindFail.getStringExtra("fans_name"));
        assertTrue(!LoginManager.getInstance().isLogin());

        // The same SMS screen is reused, and a number bound to no one now completes the bind.
        bind(sms, "13900000009");
        LoginTestApp.idleUntil(sms::isFinishing);
        assertEquals("13900000009", LoginManager.getInstance().getLoginInfo().getMobile());
        assertEquals("union_wx-new", LoginManager.getInstance().getLoginInfo().getUnionId());
        // The whole flow posts a single login event, and it comes only after the successful bind.
        assertEquals("[5 true]", events.toString());
    }

    /**
     * Codes on the bind screen are issued under purpose "bind", so the code is fetched from the
     * stub under that purpose instead of "login".
     */
    private void bind(LoginBySmsActivity sms, String mobile) {
        ((EditText) sms.findViewById(R.id.et_sms_phone)).setText(mobile);
        sms.findViewById(R.id.tv_sms_get_code).performClick();
        // Waits for the stub to issue the code before typing it, because the request is answered
        // asynchronously.
        LoginTestApp.idleUntil(() -> backend.lastCode(mobile, "bind") != null);
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(backend.lastCode(mobile, "bind"));
        sms.findViewById(R.id.btn_sms_login).performClick();
    }

    @Test
    public void oneKeyLoginNotAvailableFallsBackToSms() {
        ARouter.getInstance().build("/login/login").navigation();
        LoginTestApp.idleUntil(() -> true);
        open(LoginByWxActivity.class, started()).findViewById(R.id.tv_phone_login).performClick();
        // A single looper idle lets the fallback start its intent, which the next line takes.
        LoginTestApp.idleUntil(() -> true);

        Intent sms = started();
        assertEquals(LoginBySmsActivity.class.getName(), sms.getComponent().getClassName());
        // With one-key login not available, the tap opens LoginBySmsActivity in SMS_LOGIN mode.
        assertEquals(LoginPageType.SMS_LOGIN, sms.getStringExtra(LoginManager.LOGIN_PAGE_TYPE));
    }
}
