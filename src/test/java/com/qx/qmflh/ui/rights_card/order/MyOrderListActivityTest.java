/*
 * Robolectric tests for the My Orders screen. Its list holds two sections, and each section holds
 * a grid of menu entries. grid waits for a section's row to bind and returns its inner grid. The
 * first test signs in and checks five and four entries. It then creates an unpaid order through
 * OrderPayHelper and, after a pause and resume, expects the badge on the unpaid entry to show the
 * count; a click then logs a QX_ROUTE line. The second test runs without login, because setUp logs
 * out, and expects the empty layout and no adapter.
 */
package com.qx.qmflh.ui.rights_card.order;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.pay.OrderCallback;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.ui.HomeTestSupport;
import com.qx.qmflh.ui.rights_card.RightsTestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** My orders: the two menu grids with their counts, reloaded on resume, each opening its link. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
        ShadowLog.clear();
    }

    private static RecyclerView grid(RecyclerView list, int section) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(section) != null);
        // The grid is looked up again on each call, since the reload on resume can rebind rows;
        // the test calls grid again instead of keeping the view.
        return list.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.rv_rights_order_item);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the screen draws it
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void menusWithCountsReloadedOnResume() {
        RightsTestApp.login(server, "10002");
        ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_my_order);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(5, grid(list, 0).getAdapter().getItemCount());
        assertEquals(4, grid(list, 1).getAdapter().getItemCount());
        idleUntil(() -> grid(list, 0).getChildCount() == 5);
        // Before any order exists, the unpaid entry at index 1 shows no badge.
        assertFalse(grid(list, 0).getChildAt(1).findViewById(R.id.tv_circle).isShown());

        // an unpaid order made elsewhere shows on the "unpaid" menu when the screen comes back
        OrderPayHelper.createProductOrder(3, "2001", 1, 1, 2, new OrderCallback());
        idleUntil(() -> !server.area(com.qx.backend.OrdersArea.class).orders("10002").isEmpty());
        // The reload happens on resume; the badge is then awaited together with the full set of
        // five cells.
        controller.pause().resume();
        idleUntil(() -> grid(list, 0).getChildCount() == 5 && grid(list, 0).getChildAt(1).findViewById(R.id.tv_circle).isShown());
        View unpaid = grid(list, 0).getChildAt(1);
        assertEquals("1", ((TextView) unpaid.findViewById(R.id.tv_circle)).getText().toString());
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.tv_order_name)).getText().toString());
        // showsWhole checks that the label and the badge fit without being cut off at this screen
        // size.
        assertTrue(HomeTestSupport.showsWhole(unpaid, "待付款") && HomeTestSupport.showsWhole(unpaid, "1"));

        unpaid.performClick();
        // The unpaid entry routes to the order list page with status 1.
        assertEquals("URL:qmflh://reactNativePage?routeName=OrderList&status=1", ShadowLog.getLogsForTag("QX_ROUTE").get(0).msg);
    }

    @Test
    public void withoutLoginTheListFails() {
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.empty_layout).isShown());
        // Without a login the list never gets an adapter, and only the empty layout is shown.
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_my_order)).getAdapter() == null);
    }
}
