package com.qx.qmflh.ui.unionorder;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.app.utils.AppRouter;
import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.RightsTestApp;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Union order checkout (qmflh://unionOrder): quantity, forms, shop, voucher, pay type, pay and its result page. */
@RunWith(RobolectricTestRunner.class)
public class UnionOrderActivityTest {
    private final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * Used to log users in and to read the orders they placed.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
        LoginTestApp.freshStart();
        open.add(Robolectric.buildActivity(Activity.class).setup());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
        LoginTestApp.freshStart();
    }

    private UnionOrderActivity open(String link) {
        AppRouter.openUrl(link);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UnionOrderActivity> controller = Robolectric.buildActivity(UnionOrderActivity.class, intent).setup();
        open.add(controller);
        ViewGroup cover = controller.get().findViewById(R.id.empty_layout);
        // The wait ends in both outcomes: the cover hides once data loads, or its third child, the
        // retry view, shows on failure.
        idleUntil(() -> !cover.isShown() || cover.getChildAt(2).isShown());
        return controller.get();
    }

    /** The row as the screen shows it: the list lays its rows out itself, then scrolls to the row as a user does. */
    private static View row(UnionOrderActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_union_order);
        idleUntil(() -> list.getChildCount() > 0);
        list.scrollToPosition(position);
        // A row that is off screen has no view holder, so the wait needs the scroll to be laid out
        // first.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The React Native page the app opens next under that route name. */
    private static Intent page(String routeName) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Each poll empties the queue of started intents. Intents for other routes are
            // dropped, and the last match wins.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (routeName.equals(next.getStringExtra("routeName"))) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pay takes one tap a second. */
    private static void pay(UnionOrderActivity screen) throws InterruptedException {
        // The sleep is wall-clock time rather than looper time, so every pay call adds a second to
        // the test.
        Thread.sleep(1000);
        click(screen.findViewById(R.id.tv_pay));
    }

    @Test
    public void quantityFormShopPayTypeAndPayOpenTheOrder() throws InterruptedException {
        RightsTestApp.login(server, "10002");
        UnionOrderActivity screen = open("qmflh://unionOrder?couponProductSource=2&id=2016&productType=1&activityType=-1&buyCount=2");
        // buyCount=2 starts the quantity at two: ¥90, or ¥45 each. One plus makes three, ¥135.
        assertEquals("¥90", text(screen.getWindow().getDecorView(), R.id.tv_price));
        click(row(screen, 1).findViewById(R.id.bt_plus));
        assertEquals("¥135", text(screen.getWindow().getDecorView(), R.id.tv_price));

        click(screen.findViewById(R.id.tv_pay));
        // Paying before the phone row is filled stops at this toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) row(screen, 2).findViewById(R.id.et_content)).setText("13800138000");
        LoginTestApp.freshStart(); // AppRouter opens one page per 600 ms
        click(row(screen, 3).findViewById(R.id.tv_content));
        ShadowActivity.IntentForResult chooser;
        // Other activities may be started before the shop picker, so intents are skipped until the
        // one with request code 9999. The result is delivered against that one.
        do {
            chooser = shadowOf(screen).getNextStartedActivityForResult();
        } while (chooser.requestCode != 9999);
        ShopInfoResultBean.ShopInfoBean shop = new ShopInfoResultBean.ShopInfoBean();
        shop.restaurantName = "肯德基人民广场店";
        shop.restaurantAddress = "西藏中路2号";
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("current_select_shop", shop));
        // The chosen shop's extra shows in row 3 as its name and address joined by a dash.
        assertEquals("肯德基人民广场店-西藏中路2号", text(row(screen, 3), R.id.tv_content));

        // Row 6 is the pay type that the server records below as paymentType 2.
        click(row(screen, 6));
        click(row(screen, 6)); // the pay type already chosen stays chosen
        pay(screen);
        idleUntil(() -> !server.area(OrdersArea.class).orders("10002").isEmpty());
        OrdersArea.Order order = server.area(OrdersArea.class).orders("10002").get(0);
        assertEquals("2016", order.productId);
        assertEquals(3, order.buyCount);
        assertEquals(2, order.paymentType);
        assertEquals("unpaid", order.status);
        // The order's custom parameters carry the phone form value and the chosen shop's address.
        assertTrue(order.customParam, order.customParam.contains("13800138000") && order.customParam.contains("西藏中路2号"));
        Intent result = page("PayTransfer");
        // The result page is opened for the new order's number.
        assertEquals(order.orderNo, result.getStringExtra("orderNo"));
    }

    @Test
    public void lhsFormsFollowTheQuantityUpToItsLimitAndEachKeepsItsOwnValue() throws InterruptedException {
        RightsTestApp.login(server, "10001");
        // The count starts at one. Two plus taps reach the limit of three, and the third tap is
        // refused with a toast. The price stays ¥75, ¥25 each.
        UnionOrderActivity screen = open("qmflh://unionOrder?id=1005&productType=3&lhsSkuId=501");
        click(row(screen, 1).findViewById(R.id.bt_plus));
        click(row(screen, 1).findViewById(R.id.bt_plus));
        click(row(screen, 1).findViewById(R.id.bt_plus));
        assertEquals("当前最大可购买数量为3", ShadowToast.getTextOfLatestToast());
        assertEquals("¥75", text(screen.getWindow().getDecorView(), R.id.tv_price));
        // Rows 2 to 4 hold one phone form per unit. Each form gets a different number, so the
        // order's extInfo must contain all three.
        for (int i = 0; i < 3; i++) {
            ((EditText) row(screen, 2 + i).findViewById(R.id.et_content)).setText("1380000000" + i);
        }
        pay(screen);
        idleUntil(() -> !server.area(OrdersArea.class).orders("10001").isEmpty());
        String skuList = server.area(OrdersArea.class).orders("10001").get(0).extInfo.toString();
        for (int i = 0; i < 3; i++) {
            assertTrue(skuList, skuList.contains("1380000000" + i));
        }
    }

    @Test
    public void rechargeTakesTheRecommendedVoucherAndAnotherChosen() throws InterruptedException {
        RightsTestApp.login(server, "10003");
        UnionOrderActivity screen = open("qmflh://unionOrder?couponProductSource=2&id=2019&productType=1&activityType=-1&chargeAccount=13800138000");
        // The recommended voucher is applied on load, giving ¥46. Picking the first of the three
        // vouchers and confirming gives ¥48.
        assertEquals("¥46", text(screen.getWindow().getDecorView(), R.id.tv_price));
        click(row(screen, 2));
        // The voucher dialog is the first fragment in the screen's manager once row 2 is tapped.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView vouchers = dialog.getDialog().findViewById(R.id.rv_content);
        assertEquals(3, vouchers.getAdapter().getItemCount());
        click(vouchers.findViewHolderForAdapterPosition(0).itemView);
        click(dialog.getDialog().findViewById(R.id.tv_buy));
        assertEquals("¥48", text(screen.getWindow().getDecorView(), R.id.tv_price));
        pay(screen);
        idleUntil(() -> !server.area(OrdersArea.class).orders("10003").isEmpty());
        // The chargeAccount from the link reaches the server as the order's recharge account.
        assertEquals("13800138000", server.area(OrdersArea.class).orders("10003").get(0).rechargeAccount);
    }

    @Test
    public void noLoginOrAnUnknownProductShowsTheRetryCoverAndTheTitleBarLeads() {
        // No user with known product 1005, then user 10001 with unknown product 9999: both must
        // end at the retry view with an empty list.
        for (String user : new String[]{null, "10001"}) {
            if (user != null) {
                RightsTestApp.login(server, user);
            }
            UnionOrderActivity screen = open("qmflh://unionOrder?id=" + (user == null ? "1005" : "9999") + "&productType=1");
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_union_order)).getAdapter().getItemCount());
            assertTrue(((ViewGroup) screen.findViewById(R.id.empty_layout)).getChildAt(2).isShown());
            // the title bar still names the page and takes the user back
            View titleBar = screen.findViewById(R.id.title_bar);
            assertEquals("下单", text(titleBar, R.id.tv_title));
            click(titleBar.findViewById(R.id.iv_back));
            // The back button finishes the page even when nothing has loaded.
            assertTrue(screen.isFinishing());
        }
    }
}
