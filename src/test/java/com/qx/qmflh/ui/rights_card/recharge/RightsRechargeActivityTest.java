/*
 * Drives the recharge screen against a test backend. setUp resets app state, starts the server and
 * logs out. Each test then logs a user in through open, waits for the product grid nested in the
 * first list row, and taps tiles and the buy button. The first test follows a purchase into the
 * WeChat payment request, then sends a cancel answer through the payment entry activity and checks
 * that the server's order is closed. The second test checks that a VIP user gets no banner and is
 * asked to pick an amount.
 */
package com.qx.qmflh.ui.rights_card.recharge;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.RightsTestApp;
import com.qx.qmflh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Gift-cash recharge: products, ads unless VIP, buy creating a payment order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RightsRechargeActivityTest {
    /**
     * Kept so a test can read the orders the backend recorded for a user.
     */
    private BackendServer server;
    private RightsRechargeActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
        // No session is carried over from an earlier test; open logs in the user each test needs.
        LoginManager.getInstance().logout();
        // the new order's socket message plays the app's notification sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The outer list and the grid inside its first row share the id rv_content. The wait requires
     * that row to be bound and its grid to hold exactly tiles children, so a half-filled grid does
     * not pass. It also sets the grid field, which the tests use for later taps.
     */
    private View open(String userId, int tiles) {
        RightsTestApp.login(server, userId);
        activity = Robolectric.buildActivity(RightsRechargeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_content)).getChildCount() == tiles);
        View content = list.findViewHolderForAdapterPosition(0).itemView;
        grid = content.findViewById(R.id.rv_content);
        return content;
    }

    private void buy() {
        activity.findViewById(R.id.bt_buy).performClick();
        // Idling after the click runs whatever the click posted to the main thread before the test
        // asserts, such as a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productsAdsAndAnUnpaidOrder() {
        // User 10002 gets four tiles; the VIP user 10001 in the other test gets three.
        View content = open("10002", 4);
        idleUntil(() -> content.findViewById(R.id.img_banner_ad).isShown());
        assertEquals("50.0", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_face)).getText().toString());

        LoginTestApp.installWeChat();
        grid.getChildAt(1).performClick();
        // Tile 1 shows a face value of 50.0, but the button asks for 48.0, so the button carries
        // the price to pay rather than the face value.
        assertEquals("确认付款48.0元", ((Button) activity.findViewById(R.id.bt_buy)).getText().toString());
        buy();
        // WeChat opens with the new order's payment: from then on the app listens for WeChat's answer
        idleUntil(() -> {
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return sent != null && sent.hasExtra("_wxapi_payreq_appid");
        });
        // The first order stored for 10002 is the one the buy just created, for the product of
        // tile 1.
        OrdersArea.Order order = server.area(OrdersArea.class).orders("10002").get(0);
        assertEquals("3002", order.productId);

        // the user leaves WeChat's payment: the order is closed
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The cancel reaches the app the way WeChat's reply would: by starting the entry activity
        // with the answer intent.
        Robolectric.buildActivity(WXPayEntryActivity.class, LoginTestApp.weChatAnswer(cancel, WXPayEntryActivity.class)).setup();
        // order is the server's own record, so polling its status field sees the change once the
        // app reports the cancel.
        idleUntil(() -> "closed".equals(order.status));
        // The loading cover must also go away, so the screen is not left blocked after the cancel.
        idleUntil(() -> !activity.findViewById(R.id.el_loading).isShown());
    }

    @Test
    public void vipSeesNoAdsAndMustPickAnAmount() {
        View content = open("10001", 3);
        assertFalse(content.findViewById(R.id.img_banner_ad).isShown());
        // With no tile chosen, buy stops at a toast.
        buy();
        assertEquals("请选择面额", ShadowToast.getTextOfLatestToast());
    }
}
