/*
 * Logs user 10002 into a fresh free zone and shows the helper's rights fragment in a host
 * activity. It checks what the fragment renders from the test backend: four list rows, the
 * countdown's minute digits, buyer head views and a coupon title. It then clicks two coupon rows
 * and reads back the intents they start. One goes to CouponDetailActivity and one to
 * CouponRechargeDetailActivity, each with the coupon's id as the id extra.
 */
package com.qx.qmflh.ui.freezone.rights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.FreeZoneAreaTest;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The free zone rights page: coupons under the countdown banner, buyer heads, a coupon opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class FreeZoneRightsFragmentTest {


    @Test
    public void couponsUnderTheCountdownOpenTheirDetail() throws InterruptedException {
        BackendServer server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
        FreeZoneAreaTest.freshFreeZoneHelper();
        FreeZoneAreaTest.login(server, "10002", "13800000002");
        FreeZoneAreaTest.Host host = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup().get();
        FreeZoneHelper helper = FreeZoneHelper.getInstance();
        // The rights fragment is shown directly rather than chosen from a status, so the test does
        // not depend on the activity status.
        helper.showRightsFragment(host, null, null, helper.getRightsFragment());

        RecyclerView list = host.findViewById(R.id.rv_content);
        // Rows bind asynchronously, so the wait also needs a view holder at position 1 before its
        // title is read.
        FreeZoneAreaTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(1) != null);
        // The countdown's minute tens and ones digits read 0 and 4, together 04.
        assertEquals("0", ((TextView) host.findViewById(R.id.tv_minute_tens)).getText().toString());
        assertEquals("4", ((TextView) host.findViewById(R.id.tv_minute_ones)).getText().toString());
        // Buyer heads are added as children of ll_head_box on their own, hence a separate wait.
        FreeZoneAreaTest.idleUntil(() -> ((ViewGroup) host.findViewById(R.id.ll_head_box)).getChildCount() > 0);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("腾讯视频VIP月卡", title.getText().toString());

        Intent detail = open(host, list, 1);
        assertTrue(detail.getComponent().getClassName().endsWith("CouponDetailActivity"));
        assertEquals("2014", detail.getStringExtra("id"));
        // Position 2 is a recharge coupon and opens a different screen than the ordinary coupon at
        // position 1.
        Intent recharge = open(host, list, 2);
        assertTrue(recharge.getComponent().getClassName().endsWith("CouponRechargeDetailActivity"));
        assertEquals("B101", recharge.getStringExtra("id"));
    }

    /** The screen a coupon opens; AppRouter opens one page per 600 ms, so the next open waits that long. */
    private static Intent open(FreeZoneAreaTest.Host host, RecyclerView list, int position) throws InterruptedException {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        FreeZoneAreaTest.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Thread.sleep(700);
        return shadowOf(host).getNextStartedActivity();
    }
}
