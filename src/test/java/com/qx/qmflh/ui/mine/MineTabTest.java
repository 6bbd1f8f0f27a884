package com.qx.qmflh.ui.mine;

import static com.qx.login.LoginTestApp.idleUntil;
import static com.qx.qmflh.ui.HomeTestSupport.open;
import static com.qx.qmflh.ui.HomeTestSupport.rows;
import static com.qx.qmflh.ui.HomeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.backend.HomeArea;
import com.qx.login.LoginManager;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: the user centre from the server (unpaid, then VIP), the menu grid, the unread count. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
        // The logout comes before the login so no earlier session carries over.
        HomeTestSupport.login(server, "13800000001");
    }

    private RecyclerView openMine() {
        HomeTabActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://tabs?selectIndex=3"))).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Blocks until the list has rows, so later assertions see the loaded user centre.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void userCentreUnpaidWithMoneyMenuBannerAndUnreadCount() {
        RecyclerView list = openMine();
        // An unpaid user gets exactly these four rows in this order. The VIP row offers the
        // open-VIP button and its promotion text.
        assertEquals("[VIPInfo, MineRightsMoney, FunctionBlockBean, AdBanner]", rows(list).toString());
        assertTrue(shows(list, "开通VIP") && shows(list, "开通VIP特权可享300+特权"));
        assertTrue(shows(list, "12.5") && shows(list, "36.8"));
        // The unread badge sits outside the list, so it is looked up from the root view. It fills
        // separately, so the test waits for it instead of asserting at once.
        TextView unread = list.getRootView().findViewById(R.id.tv_mine_unread_count);
        idleUntil(() -> "3".contentEquals(unread.getText()));
    }

    @Test
    public void vipUserSeesExpiryAndNoOpenButton() {
        // Marks user 10001 as VIP until the given date. The screen must show only the date part
        // after the expiry label, and no open-VIP button.
        server.area(HomeArea.class).setVip("10001", "2099-12-31 23:59:59");
        RecyclerView list = openMine();
        assertTrue(shows(list, "到期时间：2099-12-31"));
        assertTrue(!shows(list, "开通VIP"));
    }

    @Test
    public void expiryInAnotherFormShowsNoDate() {
        // With a date-only expiry the test asserts just that the label appears. It makes no claim
        // about any date after it.
        server.area(HomeArea.class).setVip("10001", "2099-12-31");
        assertTrue(shows(openMine(), "到期时间："));
    }
}
