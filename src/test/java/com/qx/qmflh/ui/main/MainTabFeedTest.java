/*
 * Robolectric tests open HomeTabActivity against a BackendServer that each test starts, and check
 * its feed by the item class names that rows() reports. Loading is asynchronous, so every check
 * waits through idleUntil. Each test starts from LoginTestApp.freshStart() with the user logged
 * out, and tearDown closes what HomeTestSupport opened. Some tests log in first, post an EventBus
 * message, swap adapter items by hand, or stop the server to make a load fail.
 */
package com.qx.qmflh.ui.main;

import static com.qx.login.LoginTestApp.idleUntil;
import static com.qx.qmflh.ui.HomeTestSupport.open;
import static com.qx.qmflh.ui.HomeTestSupport.rows;
import static com.qx.qmflh.ui.HomeTestSupport.shows;
import static com.qx.qmflh.ui.HomeTestSupport.showsWhole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.base.entity.EventMessage;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.HomeTestSupport;
import com.qx.qmflh.ui.citypick.CityPickActivity;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.qx.qmflh.ui.main.recycle.data_module.HeadItem;
import com.qx.qmflh.ui.rights_card.category.RightsCategoryActivity;
import com.zaaach.citypicker.CityPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/** The home feed: its rows, coupon pages to the end, brands, countdown, LHS row and the city pick, the rights fund, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFeedTest {
    /**
     * This is a field rather than a local because the failed-load test stops the server and then
     * replaces it with a new one.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
        // Logging out after the server starts means every test begins anonymous, unless it calls
        // HomeTestSupport.login itself.
        LoginManager.getInstance().logout();
    }

    /**
     * Finds the feed list and blocks until its adapter holds at least one item. Callers therefore
     * see the first loaded page, not the empty first layout.
     */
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
        // The first four rows must come in exactly this order. The first page must then hold ten
        // coupon rows.
        assertEquals("[HeadItem, ADItem, KingKongItem, ThreePicItem]", rows.subList(0, 4).toString());
        assertEquals(10, Collections.frequency(rows, "CouponItemBean"));

        // Scrolling to the last row and nudging 10 pixels lets the test expect the next page: the
        // coupon count goes from 10 to 14, so four coupons are appended.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        feed.scrollBy(0, 10);
        idleUntil(() -> Collections.frequency(rows(feed), "CouponItemBean") == 14);
        // A second nudge expects an EmptyRecyclerItem row instead of more coupons. Scrolling to
        // that row then binds it, so its end-of-list text can be found.
        feed.scrollBy(0, 10);
        idleUntil(() -> rows(feed).contains("EmptyRecyclerItem"));
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        idleUntil(() -> shows(feed, "已经到底部"));

    }

    @Test
    public void cityPickReloadsFeedForTheCity() {
        RecyclerView feed = feed(open(new Intent()).get());
        assertEquals(1, Collections.frequency(rows(feed), "ADItem"));
        // The location event is posted straight onto the default EventBus without opening the
        // picker. The reloaded feed must then hold two ADItem rows instead of one.
        EventBus.getDefault().post(new EventMessage<>(6, new LocationBean("310000", "上海市")));
        idleUntil(() -> Collections.frequency(rows(feed), "ADItem") == 2);
    }

    /**
     * The size qualifiers fix the screen at 360dp by 640dp, so whether showsWhole finds a label
     * uncut depends on a known width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the screen draws it
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void categoryTabsShowTheirBrandsAndATapOpensTheBrandsCoupons() {
        // The brand row is checked as the logged-in second test user.
        HomeTestSupport.login(server, "13800000002");
        HomeTabActivity activity = open(new Intent()).get();
        RecyclerView feed = feed(activity);
        idleUntil(() -> showsWhole(feed, "爱奇艺") && showsWhole(feed, "最高省10元"));
        HomeTestSupport.click(feed, "爱奇艺");
        // getNextStartedActivity returns the intent the tap started. The tap must open
        // RightsCategoryActivity and pass the brand's id extra "B001".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RightsCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B001", next.getStringExtra("id"));
    }

    @Test
    public void aReloadWithOtherCategoriesRetitlesTheTabs() {
        HomeTabActivity activity = open(new Intent()).get();
        MultiTypeAdapter adapter = (MultiTypeAdapter) feed(activity).getAdapter();
        // Builds a HeadItem that holds only the second entry of both category lists, taken from
        // subList(1, 2), and swaps it in at position 0. The shown item must therefore have at
        // least two categories.
        HeadItem shown = (HeadItem) adapter.getItems().get(0);
        HeadItem food = new HeadItem();
        food.setCategoryList(shown.getCategoryList().subList(1, 2));
        food.setTransformerCategoryList(shown.getTransformerCategoryList().subList(1, 2));
        ((Items) adapter.getItems()).set(0, food);
        adapter.notifyDataSetChanged();
        View tabs = activity.findViewById(R.id.main_head_tab);
        // After the refresh the tabs must show only the kept category's title, and the first title
        // must be gone.
        idleUntil(() -> shows(tabs, "美食外卖"));
        assertTrue(!shows(tabs, "影音会员"));
    }

    @Test
    public void countdownLabelReadableBeforeItsPictureLoads() {
        RecyclerView feed = feed(open(new Intent()).get());
        // Waiting for the countdown text ensures the ADItem row has been bound before its view
        // holder is read.
        idleUntil(() -> shows(feed, "距结束"));
        View row = feed.findViewHolderForAdapterPosition(rows(feed).indexOf("ADItem")).itemView;
        // The cast requires the picture view's background to be a ColorDrawable. White text on
        // that colour must reach a contrast ratio of at least 4.5, so the label stays readable
        // while no picture is loaded.
        ColorDrawable behind = (ColorDrawable) row.findViewById(R.id.iv_buy_ad_item).getBackground();
        assertTrue(behind != null && ColorUtils.calculateContrast(Color.WHITE, behind.getColor()) >= 4.5);
    }

    @Test
    public void lhsRowsCityControlOpensThePickerWhosePickReloadsTheFeed() {
        RecyclerView feed = feed(open(new Intent()).get());
        int lhs = rows(feed).indexOf("LhsProduct");
        // Scrolling first and then waiting for the holder is needed because
        // findViewHolderForAdapterPosition returns null for rows not yet laid out.
        feed.scrollToPosition(lhs);
        idleUntil(() -> feed.findViewHolderForAdapterPosition(lhs) != null);
        feed.findViewHolderForAdapterPosition(lhs).itemView.findViewById(R.id.tv_city).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CityPickActivity.class.getName(), next.getComponent().getClassName());

        // The current items list is kept so that the reload can be detected by identity. The check
        // passes only if the adapter receives a new list object, not the same list mutated.
        List<?> shown = ((MultiTypeAdapter) feed.getAdapter()).getItems();
        // Builds the picker from the recorded intent and runs it through setup. The city dialog is
        // then found by CityPicker.TAG.
        CityPickActivity picker = Robolectric.buildActivity(CityPickActivity.class, next).setup().get();
        DialogFragment cities = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag(CityPicker.TAG);
        ((ListView) ((ViewGroup) cities.getDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        // The feed counts as reloaded when the adapter holds a different list object that still
        // contains the LhsProduct row.
        idleUntil(() -> ((MultiTypeAdapter) feed.getAdapter()).getItems() != shown && rows(feed).contains("LhsProduct"));
    }

    @Test
    public void rightsFundOfTheLoggedInUser() {
        HomeTestSupport.login(server, "13800000002");
        HomeTabActivity activity = open(new Intent()).get();
        TextView amount = activity.findViewById(R.id.tv_main_tab_top_rights_num);
        // The rights amount view becomes visible only once the logged-in user's data has loaded.
        // For this user the server yields 3.
        idleUntil(() -> amount.getVisibility() == View.VISIBLE);
        assertEquals("3", amount.getText().toString());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() {
        // The server is stopped before the tab opens, so the first load fails and the empty layout
        // shows the retry text.
        server.stop();
        HomeTabActivity activity = open(new Intent()).get();
        idleUntil(() -> shows(activity.findViewById(R.id.empty_layout), "重新加载"));
        // The field is reassigned so that the new server is the one the rest of the test uses.
        server = BackendServer.startForTests();
        HomeTestSupport.click(activity.findViewById(R.id.empty_layout), "重新加载");
        // Tapping retry must fill the feed and hide the empty layout.
        feed(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
