/*
 * Opens PhoneRechargeActivity with defaultType 1 for a logged-in user against a test backend,
 * after the free zone state is reset. The login's own number is prefilled, grouped and shown with
 * its carrier. Buying leads to UnionOrderActivity, where paying creates an unpaid order on the
 * server and starts a WeChat pay request. A number not recharged before must first be confirmed in
 * FirstRechargeConfirmDialog. A number without a carrier is flagged, and buying is refused with a
 * toast.
 */
package com.qx.qmflh.ui.phonerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.FreeZoneAreaTest;
import com.qx.qmflh.ui.unionorder.UnionOrderActivity;
import com.qx.qmflh.ui.dialog.FirstRechargeConfirmDialog;
import com.qx.qmflh.ui.view.QxEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The phone recharge screen (/main/phoneRecharge) against the server: products of a number, paying, a refused number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRechargeActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
    }

    /**
     * Builds the screen directly with a defaultType extra rather than through a route; every test
     * passes 1.
     */
    private PhoneRechargeActivity open(int defaultType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneRechargeActivity.class)
                .putExtra("defaultType", defaultType);
        ActivityController<PhoneRechargeActivity> controller = Robolectric.buildActivity(PhoneRechargeActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Casts without checking, so the id must name a TextView or the cast throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void numberOfTheLoginShowsItsCarrierProductsAndPaysThroughTheUnionOrder() {
        FreeZoneAreaTest.login(server, "10001", "13800000001");
        PhoneRechargeActivity activity = open(1);
        RecyclerView types = activity.findViewById(R.id.rv_type_content);
        // The three product types come from the server, and every later check depends on that
        // load.
        FreeZoneAreaTest.idleUntil(() -> types.getAdapter().getItemCount() == 3);

        // The field shows the number in 3-4-4 groups, so 13800000001 appears as 138 0000 0001; the
        // extra sent to the checkout carries only the digits.
        assertEquals("138 0000 0001", ((QxEditText) activity.findViewById(R.id.et_input)).getText().toString());
        assertEquals("广东移动", text(activity, R.id.tv_left_tips));
        // The buy button shows the selected product's price, 49.5 here.
        assertEquals("确认支付49.5元", text(activity, R.id.tv_buy));

        activity.findViewById(R.id.tv_buy).performClick();
        FreeZoneAreaTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The checkout gets the product id m50, product type 2 and the ungrouped number.
        assertEquals("m50", pay.getStringExtra("id"));
        assertEquals("2", pay.getStringExtra("productType"));
        assertEquals("13800000001", pay.getStringExtra("chargeAccount"));

        // the checkout names the product, the voucher comes off, and paying creates the order WeChat is asked to pay
        UnionOrderActivity checkout = Robolectric.buildActivity(UnionOrderActivity.class, pay).setup().get();
        // The checkout price 46.5 is 49.5 less a voucher of 3.
        FreeZoneAreaTest.idleUntil(() -> text(checkout, R.id.tv_price).equals("¥46.5"));
        // WeChat is made to look installed before the click, so the payment can hand off to it.
        LoginTestApp.installWeChat();
        checkout.findViewById(R.id.tv_pay).performClick();
        // Waits until the server has recorded the order before its fields are read.
        FreeZoneAreaTest.idleUntil(() -> !server.area(OrdersArea.class).orders("10001").isEmpty());
        OrdersArea.Order order = server.area(OrdersArea.class).orders("10001").get(0);
        assertEquals("m50", order.productId);
        assertEquals("13800000001", order.rechargeAccount);
        assertEquals("unpaid", order.status);
        // A one-element array lets the lambda below set the flag, since a lambda may only capture
        // effectively final locals.
        boolean[] weChatPay = new boolean[1];
        FreeZoneAreaTest.idleUntil(() -> {
            // Takes started intents one by one until one carries a WeChat pay prepay id; intents
            // taken before it are discarded.
            for (Intent next; !weChatPay[0] && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                weChatPay[0] = next.hasExtra("_wxapi_payreq_prepayid");
            }
            return weChatPay[0];
        });
    }

    @Test
    public void numberNotRechargedBeforeIsConfirmedFirst() {
        FreeZoneAreaTest.login(server, "10002", "13800000002");
        PhoneRechargeActivity activity = open(1);
        // The price text appearing shows that products have loaded for 13800000002.
        FreeZoneAreaTest.idleUntil(() -> text(activity, R.id.tv_buy).startsWith("确认支付"));
        // For this user the tips show the carrier plus a mark that the number is not a usual one.
        assertEquals("广东移动(非常用号码)", text(activity, R.id.tv_left_tips));

        activity.findViewById(R.id.tv_buy).performClick();
        // Buying shows the confirm dialog instead of leaving the screen at once.
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(activity, FirstRechargeConfirmDialog.class) != null);
        android.view.View confirm = FreeZoneAreaTest.dialog(activity, FirstRechargeConfirmDialog.class).getmRootView();
        // The dialog shows the number ungrouped, and confirming passes it on as chargeAccount.
        assertEquals("13800000002", ((TextView) confirm.findViewById(R.id.tv_account)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        FreeZoneAreaTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("13800000002", shadowOf(activity).getNextStartedActivity().getStringExtra("chargeAccount"));
    }

    @Test
    public void numberWithoutCarrierIsRefused() {
        FreeZoneAreaTest.login(server, "10002", "13800000002");
        PhoneRechargeActivity activity = open(1);
        // Focusing the number before the products arrive shows no history yet.
        QxEditText input = activity.findViewById(R.id.et_input);
        // requestFocus must succeed here, or the early focus this test sets up would not happen.
        assertTrue(input.requestFocus());
        RecyclerView types = activity.findViewById(R.id.rv_type_content);
        FreeZoneAreaTest.idleUntil(() -> types.getAdapter().getItemCount() == 3);

        // Replacing the whole text runs the text-change listeners as typing would, switching to a
        // number with no carrier.
        input.getText().replace(0, input.getText().length(), "19912345678");
        // An error in the tips starts with an asterisk, so the wait ends once the number check has
        // run.
        FreeZoneAreaTest.idleUntil(() -> text(activity, R.id.tv_left_tips).startsWith("*"));
        assertEquals("*请输入正确的手机号码", text(activity, R.id.tv_left_tips));

        activity.findViewById(R.id.tv_buy).performClick();
        // With this number no product is selectable, so buying only shows a toast and starts no
        // screen.
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
