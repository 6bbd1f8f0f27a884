package com.qx.qmflh.ui.main;

import static com.qx.login.LoginTestApp.idleUntil;
import static com.qx.qmflh.ui.HomeTestSupport.open;
import static com.qx.qmflh.ui.HomeTestSupport.rows;
import static com.qx.qmflh.ui.HomeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.base.entity.EventMessage;
import com.qx.login.LoginManager;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.HomeTestSupport;
import com.qx.qmflh.ui.lhs.bean.LocationBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The home feed: its rows, coupon pages to the end, the city pick, the rights fund, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFeedTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
    }

    private RecyclerView feed(HomeTabActivity activity) {
        RecyclerView feed = activity.findViewById(R.id.rv);
        idleUntil(() -> feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void feedRowsAndCouponPagesToTheEnd() {
        HomeTabActivity activity = open(new Intent()).get();
        RecyclerView feed = feed(activity);
        List<String> rows = rows(feed);
        assertEquals("[HeadItem, ADItem, KingKongItem, ThreePicItem]", rows.subList(0, 4).toString());
        assertEquals(10, Collections.frequency(rows, "CouponItemBean"));

        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        feed.scrollBy(0, 10);
        idleUntil(() -> Collections.frequency(rows(feed), "CouponItemBean") == 14);
        feed.scrollBy(0, 10);
        idleUntil(() -> rows(feed).contains("EmptyRecyclerItem"));
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        idleUntil(() -> shows(feed, "已经到底部"));

    }

    @Test
    public void cityPickReloadsFeedForTheCity() {
        RecyclerView feed = feed(open(new Intent()).get());
        assertEquals(1, Collections.frequency(rows(feed), "ADItem"));
        EventBus.getDefault().post(new EventMessage<>(6, new LocationBean("310000", "上海市")));
        idleUntil(() -> Collections.frequency(rows(feed), "ADItem") == 2);
    }

    @Test
    public void rightsFundOfTheLoggedInUser() {
        HomeTestSupport.login(server, "13800000002");
        HomeTabActivity activity = open(new Intent()).get();
        TextView amount = activity.findViewById(R.id.tv_main_tab_top_rights_num);
        idleUntil(() -> amount.getVisibility() == View.VISIBLE);
        assertEquals("3", amount.getText().toString());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() {
        server.stop();
        HomeTabActivity activity = open(new Intent()).get();
        idleUntil(() -> shows(activity.findViewById(R.id.empty_layout), "重新加载"));
        server = BackendServer.startForTests();
        HomeTestSupport.click(activity.findViewById(R.id.empty_layout), "重新加载");
        feed(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
