/*
 * Shows the free zone product page inside FreeZoneAreaTest.Host for user 10001 and checks its
 * texts, red-packet list, goods list, packet dialogs, and the status the backend keeps. setUp
 * waits until the page's outer list has three rows and the packet list's second cell is laid out.
 * scrollToGoods brings the bottom row into view so its goods list binds. Tests read the backend's
 * activity status for 10001 to see what the page reported, such as the start animation played, the
 * advance rights taken and the locked product.
 */
package com.qx.qmflh.ui.freezone.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.backend.FreeZoneArea;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.module.BridgeShadows;
import com.qx.qmflh.ui.FreeZoneAreaTest;
import com.qx.qmflh.ui.dialog.FreeZoneAdvanceTipsDialog;
import com.qx.qmflh.ui.dialog.FreeZoneGetAdvanceRightsDialog;
import com.qx.qmflh.ui.dialog.FreeZoneOpenPacketDialog;
import com.qx.qmflh.ui.dialog.FreeZonePacketStartDialog;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;
import com.qx.qmflh.ui.freezone.vb.FreeZoneCategoryGroup;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/** The free zone product page in the home screen: totals, red packets, goods, opening a packet, locking a product. */
@RunWith(RobolectricTestRunner.class)
// buying hands on to the rebate flow, whose prompts are React Native bridge maps
@Config(shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
        BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
        BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class})
public class FreeZoneProductFragmentTest {
    private BackendServer server;
    private ActivityController<FreeZoneAreaTest.Host> controller;
    private FreeZoneAreaTest.Host host;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
        FreeZoneAreaTest.freshFreeZoneHelper();
        // Login comes before the host is built, so the page loads this user's data.
        FreeZoneAreaTest.login(server, "10001", "13800000001");
        controller = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup();
        host = controller.get();
        FreeZoneHelper helper = FreeZoneHelper.getInstance();
        helper.showProductFragment(host, null, null, helper.getProductFragment());
        RecyclerView page = host.findViewById(R.id.rv);
        // The wait covers both the outer list's three rows and the packet list's second cell,
        // which the packet test clicks.
        FreeZoneAreaTest.idleUntil(() -> page.getAdapter().getItemCount() == 3 && host.findViewById(R.id.rv_red_package) != null
                && ((RecyclerView) host.findViewById(R.id.rv_red_package)).findViewHolderForAdapterPosition(1) != null);
    }

    /** The goods are the last row, below the header: the user scrolls down to them. */
    private RecyclerView scrollToGoods() {
        ((RecyclerView) host.findViewById(R.id.rv)).scrollToPosition(2);
        // The backend supplies four goods, and the first one shown is 坚果礼盒.
        FreeZoneAreaTest.idleUntil(() -> goods() != null && goods().getAdapter().getItemCount() == 4
                && goods().findViewHolderForAdapterPosition(0) != null);
        return goods();
    }

    private RecyclerView goods() {
        return host.findViewById(R.id.rv_free_zone_bottom);
    }

    private Map<String, Object> status() {
        return server.area(FreeZoneArea.class).activityStatus("10001");
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTotalsPacketsAndGoodsAndMarksTheStartAnimation() {
        // Totals are read from the whole window: 24 yuan across all packets, one packet a day, and
        // 10 yuan already returned.
        assertEquals("所有红包总计24元，每日可拆1个红包", text(host.getWindow().getDecorView(), R.id.tv_red_packet_num));
        assertEquals("●已返10元", text(host.getWindow().getDecorView(), R.id.tv_already_back_money));
        RecyclerView packets = host.findViewById(R.id.rv_red_package);
        assertEquals(3, packets.getAdapter().getItemCount());
        assertEquals("坚果礼盒", text(scrollToGoods().findViewHolderForAdapterPosition(0).itemView, R.id.tv_goods_name));
        assertNotNull(FreeZoneAreaTest.dialog(host, FreeZonePacketStartDialog.class));
        // The page marks the start animation as played on the backend once it has shown the packet
        // dialog.
        FreeZoneAreaTest.idleUntil(() -> Boolean.TRUE.equals(status().get("hasPlayedAnimation")));

        // Sent to the background during the packet dialog's countdown, the screen saves its state;
        // the countdown still closes the dialog.
        View packetStart = FreeZoneAreaTest.dialog(host, FreeZonePacketStartDialog.class).getmRootView();
        // Waiting for "(3s)" puts the screen into the background mid-countdown, so the countdown
        // runs out while the activity is stopped.
        FreeZoneAreaTest.idleUntil(() -> text(packetStart, R.id.use).contains("(3s)"));
        controller.pause().saveInstanceState(new Bundle()).stop();
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, FreeZonePacketStartDialog.class) == null);
    }

    @Test
    public void openingTodaysPacketShowsItsAmountThenGetsTheAdvanceRightsAndLocksAProduct() {
        RecyclerView packets = host.findViewById(R.id.rv_red_package);
        // Position 1 is today's packet. Clicking it opens a dialog showing 8.0 and a confirm text
        // about tomorrow.
        packets.findViewHolderForAdapterPosition(1).itemView.performClick();
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, FreeZoneOpenPacketDialog.class) != null);
        View opened = FreeZoneAreaTest.dialog(host, FreeZoneOpenPacketDialog.class).getmRootView();
        assertEquals("8.0", text(opened, R.id.tv_amount));
        assertEquals("确定，明日继续领取", text(opened, R.id.tv_confirm));

        // Taking the advance rights is recorded on the backend and brings up the rights dialog.
        opened.findViewById(R.id.img_advance).performClick();
        FreeZoneAreaTest.idleUntil(() -> Boolean.TRUE.equals(status().get("hasRebateInAdvance"))
                && FreeZoneAreaTest.dialog(host, FreeZoneGetAdvanceRightsDialog.class) != null);

        // The page reloads (code 8) with the advance rights, so buying asks first and locks the product.
        scrollToGoods().findViewHolderForAdapterPosition(0).itemView.performClick();
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, FreeZoneAdvanceTipsDialog.class) != null);
        View tips = FreeZoneAreaTest.dialog(host, FreeZoneAdvanceTipsDialog.class).getmRootView();
        assertEquals("领取补贴，0元购商品", text(tips, R.id.bt_left));
        // The left button locks the first product, fz1001, as the rebate-in-advance product.
        tips.findViewById(R.id.bt_left).performClick();
        FreeZoneAreaTest.idleUntil(() -> "fz1001".equals(status().get("rebateInAdvanceProductId")));
    }

    @Test
    public void rowsHiddenForNoGoodsShowAgainOnReloadAndLeaveTheBusWithThePage() {
        RecyclerView page = host.findViewById(R.id.rv);
        scrollToGoods();
        // Row 2 is the goods row. The view is held so its visibility can be read after the event
        // is posted.
        View goodsRow = page.findViewHolderForAdapterPosition(2).itemView;
        // Posted by the "all" goods page when it has none.
        EventBusUtils.post(new EventMessage<>(12));
        // Event 12 hides the row with no idling needed, while event 8 reloads the page and the row
        // comes back visible.
        assertEquals(View.GONE, goodsRow.getVisibility());
        EventBusUtils.post(new EventMessage<>(8));
        FreeZoneAreaTest.idleUntil(() -> page.findViewHolderForAdapterPosition(2) != null
                && page.findViewHolderForAdapterPosition(2).itemView.getVisibility() == View.VISIBLE);

        MultiTypeAdapter adapter = (MultiTypeAdapter) page.getAdapter();
        // Finds the binder registered for FreeZoneCategoryGroup rows. It is on the event bus while
        // the page lives and must be unregistered once the activity is destroyed.
        Object goodsBinder = adapter.getTypePool().getItemViewBinder(adapter.getTypePool().firstIndexOf(FreeZoneCategoryGroup.class));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(goodsBinder));
    }

    @Test
    public void packetAlreadyOpenedTodayIsRefusedWithTheServersMessage() {
        // The first open shows the open-packet dialog. A second open on the same day, with a null
        // listener, gets the server's refusal toast and leaves the first dialog attached.
        FreeZoneHelper.getInstance().openPacket(host, new FreeZoneHelper.FreeZoneOpenPacketListener() {
            @Override
            public void onPacketOpened(com.qx.qmflh.ui.freezone.bean.FreeZoneOpenPacketDataBean data) {
            }

            @Override
            public void onRightsFetched() {
            }
        });
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, FreeZoneOpenPacketDialog.class) != null);
        FreeZoneHelper.getInstance().openPacket(host, null);
        FreeZoneAreaTest.idleUntil(() -> "今日红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(FreeZoneAreaTest.dialog(host, FreeZoneOpenPacketDialog.class).isAdded());
    }
}
