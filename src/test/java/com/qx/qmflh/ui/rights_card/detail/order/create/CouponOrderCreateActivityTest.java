/*
 * Robolectric test for the coupon order form. The form is fed a CouponInfoBean that Gson builds
 * from the in-process server's RightsArea data for coupon 2016, plus a starting count of "2".
 * setUp logs out after the reset, so the test signs user 10002 in through RightsTestApp.login
 * before opening the form. The test then walks the form: its two field rows, the quantity, a
 * refused submit, phone entry, a shop chosen through ShopChooseActivity's result, and a submit
 * whose order the server's OrdersArea records.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.backend.RightsArea;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.RightsTestApp;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;
import com.qx.qmflh.ui.rights_card.detail.shop.choose.ShopChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Coupon order form: fields from the coupon, a shop from the chooser, submit creating the order. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderCreateActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
    }

    /**
     * Idling after the click lets handlers and any work they post finish before the assertions
     * read the screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formShopAndSubmit() {
        RightsTestApp.login(server, "10002");
        CouponInfoBean coupon = new Gson().fromJson(server.area(RightsArea.class).coupon("2016"), CouponInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponOrderCreateActivity.class)
                .putExtra("coupon_info", coupon).putExtra("current_input_count", "2");
        CouponOrderCreateActivity activity = Robolectric.buildActivity(CouponOrderCreateActivity.class, intent).setup().get();
        LinearLayout form = activity.findViewById(R.id.ll_form_container);
        // The phone row is at 0 and the shop row at 1; later lines reach each field by these
        // positions.
        assertEquals(2, form.getChildCount());
        assertEquals("取餐门店:", ((TextView) form.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // no purchase limit: plus goes on past the count given
        click(activity.findViewById(R.id.bt_plus));
        // The count goes from 2 to 3. The order below records buyCount 3 and payAmount 135.0, so
        // each unit is 45.0: 3 × 45.0 = 135.0.
        assertEquals("135.0", ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString());

        click(activity.findViewById(R.id.tv_buy));
        // With the phone field empty, submit stops at this toast and no order reaches the server.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) form.getChildAt(0).findViewById(R.id.et_content)).setText("13800138000");
        click(form.getChildAt(1).findViewById(R.id.tv_content));
        // Tapping the shop row starts the chooser for a result; the recorded intent is what
        // receiveResult answers.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShopChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        ShopInfoResultBean.ShopInfoBean shop = new ShopInfoResultBean.ShopInfoBean();
        shop.restaurantName = "肯德基人民广场店";
        shop.restaurantAddress = "上海市黄浦区西藏中路2号";
        // The shop goes back under "current_select_shop", the key ShopChooseActivity sets, and the
        // row shows its name and address joined by a hyphen.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("current_select_shop", shop));
        assertEquals("肯德基人民广场店-上海市黄浦区西藏中路2号",
                ((TextView) form.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        click(activity.findViewById(R.id.tv_buy));
        // Order creation reaches the server asynchronously, so the test waits for the user's order
        // list to fill.
        idleUntil(() -> !server.area(OrdersArea.class).orders("10002").isEmpty());
        OrdersArea.Order order = server.area(OrdersArea.class).orders("10002").get(0);
        assertEquals("2016", order.productId);
        assertEquals(3, order.buyCount);
        assertEquals(135.0, order.payAmount, 0.001);
        // customParam carries both form fields: the typed phone and the chosen shop's name.
        assertTrue(order.customParam.contains("13800138000") && order.customParam.contains("肯德基人民广场店"));
    }
}
