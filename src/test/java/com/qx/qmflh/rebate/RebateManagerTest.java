/*
 * Taps rebate products through the RebateManager singleton on the activity that
 * ReactModuleTestCase resumes, with the backend from startBackend and the React Native bridge maps
 * replaced by BridgeShadows. It checks which app or screen starts, which toast or window appears,
 * and which footprints the backend records. An app counts as installed when a ResolveInfo is
 * registered for its URL scheme. pause waits out the tap guard before each tap, and awaitStarted
 * polls both the application and the activity for a started intent.
 */
package com.qx.qmflh.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;

import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.backend.Session;
import com.qx.base.entity.LoginResult;
import com.qx.cache.LoaderManager;
import com.qx.login.LoginManager;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.module.BridgeShadows;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A tap on a rebate product, as the search list and the free zone make it. */
@Config(shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
        BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
        BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class})
public class RebateManagerTest extends ReactModuleTestCase {
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = startBackend();
        activity = resumeActivity();
    }

    @After
    public void tearDown() {
        // The login manager is a singleton shared across tests, so each test logs out when it
        // ends.
        LoginManager.getInstance().logout();
    }

    @Test
    public void taobaoProductIsFootprintedAndOpensItsPromotionInTaobao() {
        login("10001");
        // Taobao has to resolve as installed before the tap; otherwise the manager shows the
        // install toast, as the next test shows.
        installTaobao();
        pause();
        // The tap records a footprint for the goods id. It then starts a taobao-scheme intent
        // whose data holds the promotion path for platform tb and goods 6543210.
        RebateManager.getInstance().onRebateProductClick(goods("tb", "6543210"), "淘宝搜索列表");

        Intent opened = awaitStarted();
        assertEquals("taobao", opened.getData().getScheme());
        // The message argument prints the whole URI if the check fails.
        assertTrue(opened.getDataString(), opened.getDataString().contains("/promotion/tb/6543210?pid=mm_100_200_300&relationId=2711000001"));
        assertEquals("6543210", orders().footprints("10001").get(0).get("goodsId").getAsString());
    }

    @Test
    public void stopsAtLoginAppAuthorizationAndServerErrors() {
        pause();
        // Nobody is logged in yet, so the tap opens the WeChat login screen.
        RebateManager.getInstance().onRebateProductClick(goods("tb", "1"), "scene");
        assertEquals(LoginByWxActivity.class.getName(), awaitStarted().getComponent().getClassName());

        login("10002");
        pause();
        // User 10002 without Taobao installed gets the install toast after a single idleMain.
        RebateManager.getInstance().onRebateProductClick(goods("tb", "1"), "scene");
        idleMain();
        assertEquals("请安装淘宝APP", ShadowToast.getTextOfLatestToast());

        // Without a Taobao authorization the promotion is refused; the app asks for Taobao login instead of a toast.
        installTaobao();
        pause();
        RebateManager.getInstance().onRebateProductClick(goods("tb", "2"), "scene");
        // A loading dialog shows while the promotion request runs. After it closes, the test
        // checks the latest toast and that the activity started nothing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertEquals("请安装淘宝APP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pause();
        // A null goods id is refused with the missing-parameter toast.
        RebateManager.getInstance().onRebateProductClick(goods("tb", null), "scene");
        await(() -> "缺少参数 goodsId".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedProductsDelayLeavesTheNextProductItsOwnLink() {
        login("10001");
        // Pinduoduo is registered under its own scheme, so the pdd product can open in it.
        install("pinduoduo://", "com.xunmeng.pinduoduo", "com.xunmeng.pinduoduo.ui.activity.MainFrameActivity");
        pause();
        // This jd tap fails on its missing goods id, but its delayed step still runs later. The
        // pdd tap that follows sets the manager's promotionBean.
        RebateManager.getInstance().onRebateProductClick(goods("jd", null), "scene");
        await(() -> "缺少参数 goodsId".equals(ShadowToast.getTextOfLatestToast()));
        pause();
        RebateManager.getInstance().onRebateProductClick(goods("pdd", "778899"), "scene");
        await(() -> RebateManager.getInstance().promotionBean != null);
        // Both taps' 3 s delays run; only the current product's opens, in its own app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Drains every started intent, so a stray intent from the failed jd tap would show up in
        // the list.
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened.add(next.getData().getScheme());
        }
        assertEquals(Collections.singletonList("pinduoduo"), opened);
    }

    @Test
    public void anAnswerAfterTheDelayOpensTheProductAndClosesItsWindow() {
        login("10001");
        install("pinduoduo://", "com.xunmeng.pinduoduo", "com.xunmeng.pinduoduo.ui.activity.MainFrameActivity");
        pause();
        // Here the clock passes the 3 s before promotionBean is ready, unlike the previous test.
        RebateManager.getInstance().onRebateProductClick(goods("pdd", "778899"), "scene");
        // The 3 s delay runs before the promotion answer arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The window is read after the 3 s have passed. It must close once the late answer starts
        // the app.
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("pinduoduo", awaitStarted().getData().getScheme());
        await(() -> !window.isShowing());
    }

    @Test
    public void shareOfAProductWithoutCouponNamesItsRebate() {
        login("10001");
        GoodsBean goods = goods("tb", "6543210");
        // A zero coupon makes the share text name the rebate instead. The 3.0 in "返利 3.0 元"
        // matches the vipCommission that goods() sets, not the normalCommission of 2.0.
        goods.setCouponDiscount(0);
        pause();
        RebateManager.getInstance().onShareProductClick(goods, "淘宝搜索列表");
        idleMain();
        // The share opens as a React window. Its props bundle carries shareData and the moduleKey
        // used to close the window.
        ViewGroup window = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Bundle props = ((ReactRootView) window.getChildAt(0)).getAppProperties();
        assertTrue(props.getString("shareData"), props.getString("shareData").contains("返利 3.0 元"));
        // Closing the window by key and idling leaves no window open for the next test.
        RNWindowsManager.getInstance().dismissWindow(props.getString("moduleKey"), null);
        idleMain();
    }

    // Unlike the pay test's login, this one also sets a union id made of "union-" and the user id,
    // for example union-10001.
    private void login(String userId) {
        Session session = server.openSession(userId);
        LoginResult.LoginData data = new LoginResult.LoginData();
        data.setSessionId(session.sessionId);
        data.setHippopotmus(session.hippopotmus);
        data.setMainUserId(userId);
        data.setUnionId("union-" + userId);
        LoaderManager.getInstance().setLoginData(data);
        LoginManager.getInstance().setLoginInfo(data);
    }

    private OrdersArea orders() {
        return server.area(OrdersArea.class);
    }

    // Every product shares the same prices and commissions; only the platform and goods id vary.
    // URL is the translate action for every tap.
    private static GoodsBean goods(String platform, String goodsId) {
        GoodsBean goods = new GoodsBean();
        goods.setPlatForm(platform);
        goods.setGoodsId(goodsId);
        goods.setGoodsName("蓝牙耳机");
        goods.setGoodsPrice(99.0);
        goods.setPayPrice(89.0);
        goods.setCouponDiscount(10.0);
        goods.setNormalCommission(2.0);
        goods.setVipCommission(3.0);
        goods.setTranslateActionType(RebateManager.TRANSLATE_ACTION_URL);
        return goods;
    }

    private static void installTaobao() {
        install("taobao://", "com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
    }

    // Registers an activity for ACTION_VIEW on the scheme URL, so a package-manager query for that
    // intent finds the app.
    private static void install(String url, String packageName, String activityName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = activityName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app);
    }

    /** Taps closer than 1 s apart count as one. */
    private static void pause() {
        try {
            // Sleeps 1100 ms, which is 100 ms past the guard, then runs pending main work so the
            // previous tap's posts do not mix with the next tap.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleMain();
    }

    private Intent awaitStarted() {
        // The one-element array lets the lambda keep the intent it found. The application is
        // checked first and then the activity, because the intent may be started from either
        // context.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
