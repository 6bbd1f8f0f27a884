/*
 * Robolectric tests for the brand coupon list screen, run against the in-process BackendServer
 * that setUp starts after resetting login state. open launches RightsCategoryActivity with the
 * brand number under "id" and an empty "categoryId". The first test follows the screen as it loads
 * two brand tabs and a first page of coupons, loads the next page when scrolled to the end, and
 * opens the coupon detail when a coupon is tapped. The second uses a brand with no coupons and
 * expects the stock message with no tab bar.
 */
package com.qx.qmflh.ui.rights_card.category;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.qx.backend.BackendServer;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.coupon.CouponDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Brand coupon list: a tab per brand, paged coupons, a coupon opening the detail its type needs. */
@RunWith(RobolectricTestRunner.class)
public class RightsCategoryActivityTest {

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        BackendServer.startForTests();
    }

    private RightsCategoryActivity open(String brandNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RightsCategoryActivity.class)
                .putExtra("id", brandNo).putExtra("categoryId", "");
        return Robolectric.buildActivity(RightsCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void brandTabsPagedCouponsAndDetail() {
        RightsCategoryActivity activity = open("B001");
        XTabLayout tabs = activity.findViewById(R.id.tb_rights_category);
        // XTabLayout keeps its tab views in the strip that is its first child, so the tab titles
        // are read from the strip's children.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        idleUntil(() -> strip.getChildCount() == 2);
        assertEquals("爱奇艺", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("腾讯视频", ((TextView) strip.getChildAt(1)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_rights_category);
        // The first page brings the list to 11 items, and the title is read only after it has
        // loaded.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals("视频会员", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // scrolled to the end, the list asks for the next page
        list.scrollBy(0, 100000);
        list.fling(0, 5000);
        list.stopScroll();
        // 14 is the 11 first-page items plus the 3 that the next page adds.
        idleUntil(() -> list.getAdapter().getItemCount() == 14);

        list.scrollToPosition(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the intent off the queue; this coupon's couponSource of "2"
        // is what the detail screen receives.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("couponSource"));
    }

    @Test
    public void brandWithoutCouponsShowsOnePageWithTheStockMessage() {
        RightsCategoryActivity activity = open("B999");
        // the brand's page in the pager (attached after a layout pass) holds it, the screen's own state comes after it
        idleUntil(() -> "小福正在努力补充库存，请耐心等待~".contentEquals(((TextView) ((ViewGroup) activity.findViewById(R.id.empty_layout)).getChildAt(1)).getText()));
        assertFalse(activity.findViewById(R.id.ll_tab_bar).isShown());
        // Without brand data the title stays generic, unlike the first test, where the title comes
        // from the loaded brand.
        assertEquals("权益分类", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
