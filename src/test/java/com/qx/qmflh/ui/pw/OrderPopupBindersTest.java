/*
 * Robolectric tests that build the order rebate popup's list the way the order message handler
 * does, then check what its rows show and what the VIP button does. popup parses the message JSON
 * into an OrderNotification and binds it through a MultiTypeAdapter that has both binders
 * registered. Both binders share one close listener, which adds an entry to closed on each
 * confirm, so a test can assert that the popup asked to close. setUp must run first: it resets
 * login and FreeZoneArea state, builds the host activity and stores a non-VIP vipInfo preference.
 */
package com.qx.qmflh.ui.pw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.PreferencesUtils;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.FreeZoneAreaTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The order rebate popup's rows, bound the way the socket's order message fills the popup: one
 * order shows its rebate row, several orders a list; the VIP button opens the VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPopupBindersTest {


    private FreeZoneAreaTest.Host host;
    /**
     * Gets one "closed" entry per confirm call of the shared listener; JUnit makes a new instance
     * per test, so each test starts with it empty.
     */
    private final List<String> closed = new ArrayList<>();

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        FreeZoneAreaTest.reset();
        host = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup().get();
        // Stored before any row binds; under this non-VIP setting the one-order test expects the
        // open-VIP button to be visible.
        PreferencesUtils.put(host, "vipInfo", "{\"isVip\":false}");
    }

    /** The popup's list for a message's content, as WebSocketManager.handleOrderDialog builds it. */
    private RecyclerView popup(String content) {
        QxDialogListener close = new QxDialogListener() {
            @Override
            public void confirm(Object any) {
                closed.add("closed");
            }
        };
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(OrderNotification.class, new OrderNotificationViewBinder(host, close));
        adapter.register(OnlyOneOrder.class, new OnlyOneOrderViewBinder(host, close));
        OrderNotification notification = JSON.parseObject(content, OrderNotification.class);
        Items items = new Items();
        // Only exactly one order takes the single-row branch, which re-parses the same content as
        // OnlyOneOrder; two orders, as in severalOrdersAreListed, or an empty orderList keep the
        // notification with its inner list.
        items.add(notification.getOrderList().size() != 1 ? notification : JSON.parseObject(content, OnlyOneOrder.class));
        adapter.setItems(items);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Rows bind on a later layout pass, so without this wait the callers'
        // findViewHolderForAdapterPosition(0) would return null.
        FreeZoneAreaTest.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void oneOrderShowsItsRebateAndOffersVip() {
        View row = popup("{\"giftStatus\":\"none\",\"diversionContextTemplate\":\"开通VIP本单多返1.2元\","
                + "\"orderList\":[{\"img\":\"\",\"userRebateAmount\":3.5,\"moreRebate\":1.2}]}")
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("确认收货后返", text(row, R.id.fanOrderType));
        assertEquals("￥3.5", text(row, R.id.right_price));
        assertEquals("开通VIP本单多返1.2元", text(row, R.id.desc));
        assertEquals(View.VISIBLE, row.findViewById(R.id.atOnceOpen).getVisibility());

        row.findViewById(R.id.atOnceOpen).performClick();
        // The close confirm happens on the click itself, before any looper idling.
        assertEquals("[closed]", closed.toString());
        // The VIP page start is awaited with peek, which leaves the intent in place so the next
        // line can take it.
        FreeZoneAreaTest.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent vip = shadowOf(host).getNextStartedActivity();
        assertEquals("VipRenew", vip.getStringExtra("routeName"));
    }

    @Test
    public void severalOrdersAreListed() {
        View popup = popup("{\"diversionContextTemplate\":\"开通VIP多返\",\"orderList\":["
                + "{\"img\":\"\",\"userRebateAmount\":3.5},{\"img\":\"\",\"userRebateAmount\":2.0}]}")
                .findViewHolderForAdapterPosition(0).itemView;
        RecyclerView orders = popup.findViewById(R.id.recycler_view);
        // The inner list lays out its rows on its own pass, so its second row is awaited before
        // either price is read.
        FreeZoneAreaTest.idleUntil(() -> orders.findViewHolderForAdapterPosition(1) != null);
        assertEquals("￥3.5", text(orders.findViewHolderForAdapterPosition(0).itemView, R.id.right_price));
        assertEquals("￥2.0", text(orders.findViewHolderForAdapterPosition(1).itemView, R.id.right_price));
    }
}
