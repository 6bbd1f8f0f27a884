/*
 * Robolectric tests for the coupon detail screen, run against the in-process BackendServer.
 * Navigation is checked through log lines under the QX_ROUTE tag. setUp clears ShadowLog, and
 * routed returns the first such message, or null when none was logged. open passes the coupon id
 * and couponSource extras in the same way as the brand list screen. The tests cover a coupon that
 * can be bought, with its header, rules and quantity; coupons that cannot be bought; and an id the
 * server rejects.
 */
package com.qx.qmflh.ui.rights_card.detail.coupon;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Coupon detail: header, rules, quantity and Buy opening the union order; out of stock refused. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        BackendServer.startForTests();
        ShadowLog.clear();
    }

    private CouponDetailActivity open(String id, String couponSource) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("id", id).putExtra("couponSource", couponSource);
        return Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String routed() {
        // Only the first route is read, so a test expecting a particular route depends on setUp
        // having cleared earlier log lines.
        return ShadowLog.getLogsForTag("QX_ROUTE").isEmpty() ? null : ShadowLog.getLogsForTag("QX_ROUTE").get(0).msg;
    }

    @Test
    public void headerRulesAndBuyWithQuantity() {
        CouponDetailActivity activity = open("2001", "2");
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // Waiting for position 1 makes sure the rules row is bound as well as the header at 0.
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // The title is looked up from the decor view because it sits in the screen's bar, outside
        // the list.
        assertEquals("爱奇艺黄金会员30天", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("19.8", text(header, R.id.tv_price));
        assertEquals("（每个账户限购5件）", text(header, R.id.tv_limit_count));
        assertEquals(3, ((LinearLayout) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_rule_container)).getChildCount());

        // Plus takes the quantity from 1 to 2, which shows as buyCount=2 in the route below and as
        // the deduction bubble's amount.
        header.findViewById(R.id.bt_plus).performClick();
        assertEquals("礼金抵扣：¥4", text(activity.getWindow().getDecorView(), R.id.tv_bubble_deduct));
        activity.findViewById(R.id.tv_buy).performClick();
        // Idling runs the work that Buy posts, so the route has been logged before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("URL:qmflh://unionOrder?couponProductSource=2&id=2001&productType=1&activityType=-1&buyCount=2", routed());
    }

    @Test
    public void outOfStockAndTakenOffCouponsCannotBeBought() {
        // Each id opens a fresh activity. The log is not cleared between the two ids, so a null
        // route after the second means neither coupon routed.
        for (String id : new String[]{"2015", "2017"}) {
            CouponDetailActivity activity = open(id, "1");
            TextView buy = activity.findViewById(R.id.tv_buy);
            idleUntil(() -> "暂无库存".contentEquals(buy.getText()));
            buy.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Buy shows the no-stock label, and clicking it logs no route.
            assertEquals(null, routed());
        }
    }

    @Test
    public void unknownCouponShowsTheServersMessageWithRetry() {
        CouponDetailActivity activity = open("9999", "1");
        // The toast appears only after the server has answered, so it is awaited.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
        // The loading layout stays shown, with its retry, instead of the detail list.
        assertTrue(activity.findViewById(R.id.el_loading).isShown());
        // Contact before a coupon has loaded does nothing.
        activity.findViewById(R.id.ll_contact).performClick();
        // ButterKnife takes clicks again once the looper has run; later tests click too.
        shadowOf(Looper.getMainLooper()).idle();
        // The contact click is checked after the idle, so any start it posted would already be
        // queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
