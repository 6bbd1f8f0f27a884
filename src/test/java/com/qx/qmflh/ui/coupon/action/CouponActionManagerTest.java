package com.qx.qmflh.ui.coupon.action;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactRootView;
import com.qx.app.utils.AppRouter;
import com.qx.backend.BackendServer;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.module.BridgeShadows;
import com.qx.qmflh.ui.HomeTestSupport;
import com.qx.qmflh.ui.rights_card.RightsTestApp;
import com.qx.qmflh.ui.rights_card.detail.coupon.CouponDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Coupon actions as the coupon detail screen (qmflh://privilegeDetail) uses them: favourite, its state, recommendations paged, share behind login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
        BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
        BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class},
        instrumentedPackages = {"com.facebook.react.bridge.NativeMap", "com.facebook.react.bridge.NativeArray",
                "com.facebook.react.bridge.ReadableNative", "com.facebook.react.bridge.WritableNative"})
public class CouponActionManagerTest {
    // Every activity controller a test builds, including the plain Activity made in setUp;
    // tearDown takes each one through pause, stop and destroy.
    private final List<ActivityController<?>> open = new ArrayList<>();
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
        LoginTestApp.freshStart();
        // A plain host activity is built first and kept with the others, so it is torn down too.
        open.add(Robolectric.buildActivity(Activity.class).setup());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
        LoginTestApp.freshStart();
        LoginManager.getInstance().logout();
    }

    private CouponDetailActivity open(String id) {
        // Robolectric only records the activity the router starts, so the intent is read back and
        // the screen is built from it by hand.
        AppRouter.openUrl("qmflh://privilegeDetail?id=" + id + "&couponSource=2");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CouponDetailActivity> controller = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup();
        open.add(controller);
        RecyclerView list = controller.get().findViewById(R.id.rv_content);
        // Waits until the detail rows have been bound from the server response before the test
        // acts on the screen.
        idleUntil(() -> list.getAdapter().getItemCount() > 3);
        LoginTestApp.freshStart();
        return controller.get();
    }

    // Idles before the click so that a previous click's re-enable has run and this click is not
    // dropped, and idles after it to run what the click posted.
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Reads which drawable resource the collect icon's background came from, so checked and
    // unchecked can be told apart by resource id.
    private static int icon(CouponDetailActivity screen) {
        return shadowOf(screen.findViewById(R.id.img_collect_icon).getBackground()).getCreatedFromResId();
    }

    @Test
    public void favouriteAndUnfavouriteKeepTheStateOnTheServer() {
        // Logged in as 10001 so the favourite call is accepted and stored for that user on the
        // server.
        RightsTestApp.login(server, "10001");
        CouponDetailActivity screen = open("2001");
        click(screen.findViewById(R.id.ll_collect));
        idleUntil(() -> "已添加到收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the same coupon a second time reads its state from the server again, which shows
        // the favourite was stored and not only toggled on screen.
        CouponDetailActivity again = open("2001");
        idleUntil(() -> icon(again) == R.mipmap.ic_coupon_detail_collect_checked);
        click(again.findViewById(R.id.ll_collect));
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_coupon_detail_collect, icon(again));
    }

    @Test
    public void recommendationsArePagedToTheirEnd() {
        CouponDetailActivity screen = open("2001");
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // B001's own 13 coupons are left out: 14 others after the header, the guide, the picture and the title
        assertEquals(18, list.getAdapter().getItemCount());
        // The list gets an explicit 1080x1920 measure and layout so that scrollBy can move it; an
        // unmeasured list has nothing to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scrolling far past the end reaches the last row and starts loading the next page; the
        // wait ends when the AlreadyBottomItem marker is the last row.
        list.scrollBy(0, 100000);
        idleUntil(() -> HomeTestSupport.rows(list).get(list.getAdapter().getItemCount() - 1).equals("AlreadyBottomItem"));
        // A second scroll to the end follows the marker; the count stays at 19 (18 rows plus the
        // marker) and the manager stays on page 2, so nothing more is loaded past the end.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals(2, CouponActionManager.getInstance().getPage());
    }

    @Test
    public void favouriteAndShareWantALogin() {
        // This test never logs in before acting, so both actions first run as a logged-out user.
        CouponDetailActivity screen = open("2001");
        click(screen.findViewById(R.id.ll_collect));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is passed as the failure message, so any other error shows in the report.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("操作失败:"));
        click(screen.findViewById(R.id.rl_menu));
        // Share while logged out starts the WeChat login screen instead of a share window.
        assertEquals(LoginByWxActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        RightsTestApp.login(server, "10001");
        click(screen.findViewById(R.id.rl_menu));
        // The share window is a dialog whose content holds a ReactRootView; its JS module name and
        // app properties tell what it would render.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ReactRootView window = (ReactRootView) content.getChildAt(0);
        assertEquals("AppThirdShareV2", window.getJSModuleName());
        String shares = window.getAppProperties().getString("shareList");
        assertTrue(shares, shares.contains("rights_gifts_card_share?productId\\u003d2001") && shares.contains("\"wechat_pyq\"") && shares.contains("\"poster\""));
        // Dismissing through RNWindowsManager with the window's moduleKey must close the dialog;
        // idling runs the dismissal before the check.
        RNWindowsManager.getInstance().dismiss(window.getAppProperties().getString("moduleKey"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
