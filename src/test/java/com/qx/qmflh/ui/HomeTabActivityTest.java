/*
 * Opens HomeTabActivity through HomeTestSupport.open against a fresh test backend with no user
 * logged in. The home feed fills from the server and includes a CouponItemBean row. Tapping the
 * mine tab while logged out starts LoginByWxActivity instead of adding the mine fragment. A
 * selectIndex=1 link shows the buyRight fragment and recolors its label. A back press after
 * waiting still toasts the exit hint. A known productId link opens a dialog with its price, while
 * an unknown one opens none. tearDown closes every screen opened.
 */
package com.qx.qmflh.ui;

import static com.qx.login.LoginTestApp.idleUntil;
import static com.qx.qmflh.ui.HomeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.login.LoginManager;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: its first tab from the server, the tab a link names, login for the mine tab, back to exit, goods links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        // Logging out first makes the mine tab require login, whatever an earlier test left.
        LoginManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void opensHomeTabFromServerAndAsksLoginForMineTab() {
        HomeTabActivity activity = open(new Intent()).get();
        RecyclerView feed = activity.findViewById(R.id.rv);
        // The feed fills asynchronously from the server; idleUntil runs the looper until rows
        // exist.
        idleUntil(() -> feed.getAdapter().getItemCount() > 0);
        assertTrue(HomeTestSupport.rows(feed).contains("CouponItemBean"));

        activity.findViewById(R.id.tab_mine).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginByWxActivity.class.getName(), next.getComponent().getClassName());
        // No mine fragment was added, since login comes first.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("mine"));
    }

    @Test
    public void linkSelectsBuyRightTab() {
        HomeTabActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://tabs?selectIndex=1"))).get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("buyRight").isVisible());
        // getCurrentTextColor returns an ARGB int; the label of tab index 1 is expected to carry
        // 0xFFFD4D37 once selected.
        assertEquals(0xFFFD4D37, ((TextView) activity.findViewById(R.id.tv_two)).getCurrentTextColor());
    }

    @Test
    public void backPressAfterTheWindowStartsAgain() throws InterruptedException {
        HomeTabActivity activity = open(new Intent()).get();
        activity.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // After 2.1 s of real time the second press still toasts rather than exiting, so the
        // earlier press no longer counts.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsLinkOpensResultDialogAndUnknownGoodsNone() {
        // G1001 is a product the test backend knows; its dialog is expected to show the price
        // ￥199.0.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://tabs?productId=G1001&type=tb")));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(HomeTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "￥199.0"));

        // Cleared so the check below sees only dialogs from the second screen.
        ShadowDialog.reset();
        AppCompatActivity other = open(new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://tabs?productId=NOPE&type=tb"))).get();
        RecyclerView feed = other.findViewById(R.id.rv);
        // Waiting for the feed to fill gives the second screen's startup time to run before
        // checking that no dialog appeared.
        idleUntil(() -> feed.getAdapter().getItemCount() > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
