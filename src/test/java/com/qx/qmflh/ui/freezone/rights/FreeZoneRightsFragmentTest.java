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
    public void couponsUnderTheCountdownOpenTheirDetail() {
        BackendServer server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
        FreeZoneAreaTest.freshFreeZoneHelper();
        FreeZoneAreaTest.login(server, "10002", "13800000002");
        FreeZoneAreaTest.Host host = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup().get();
        FreeZoneHelper helper = FreeZoneHelper.getInstance();
        helper.showRightsFragment(host, null, null, helper.getRightsFragment());

        RecyclerView list = host.findViewById(R.id.rv_content);
        FreeZoneAreaTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("0", ((TextView) host.findViewById(R.id.tv_minute_tens)).getText().toString());
        assertEquals("4", ((TextView) host.findViewById(R.id.tv_minute_ones)).getText().toString());
        FreeZoneAreaTest.idleUntil(() -> ((ViewGroup) host.findViewById(R.id.ll_head_box)).getChildCount() > 0);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("视频会员月卡", title.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        FreeZoneAreaTest.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("CouponDetailActivity"));
        assertEquals("501", detail.getStringExtra("id"));
    }
}
