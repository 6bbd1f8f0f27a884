package com.qx.qmflh.ui.buy;

import static com.qx.login.LoginTestApp.idleUntil;
import static com.qx.qmflh.ui.HomeTestSupport.open;
import static com.qx.qmflh.ui.HomeTestSupport.rows;
import static com.qx.qmflh.ui.HomeTestSupport.shows;
import static com.qx.qmflh.ui.HomeTestSupport.showsWhole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qx.backend.BackendServer;
import com.qx.qmflh.MainApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.HomeTestSupport;
import com.qx.qmflh.ui.buy.recycle.bottom.BuyRightVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The buy-rights tab: its rows and first video page from the server, a failed refresh and its retry. */
@RunWith(RobolectricTestRunner.class)
public class BuyRightTabTest {
    /**
     * Reassigned in failedRefreshStopsSpinnerAndRetryLoads after the stop, so the field holds the
     * restarted server from the retry onward.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        // The app sets up its image SDKs (Fresco shows the video tiles) once the user has agreed on the splash.
        MainApplication.getInstance().initExtraSdk();
    }

    /**
     * Opens the screen through the same URI route a deep link takes and returns the created
     * activity; selectIndex=1 picks the tab under test.
     */
    private HomeTabActivity openTab() {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://tabs?selectIndex=1"))).get();
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the screen draws it
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rowsAndFirstCategoryVideos() {
        HomeTabActivity activity = openTab();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive from the server asynchronously, so the looper is idled until the adapter has
        // any item before the rows are read.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("[BuyAdItem, BuyKingKongItem, BuyZeroAdItem, BuyPrivilegeItem, VideoTitleItem, BuyRightBottomItem]",
                rows(list).toString());
        idleUntil(() -> showsWhole(list, "淘宝") && showsWhole(list, "返利"));

        // Position 5 is BuyRightBottomItem, the last of the six rows; the wait below expects a
        // BuyRightVideoFragment to exist with four videos in its current list once that row is
        // reached.
        list.scrollToPosition(5);
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BuyRightVideoFragment && ((BuyRightVideoFragment) f).getCurrentRecyclerView() != null
                        && ((BuyRightVideoFragment) f).getCurrentRecyclerView().getAdapter().getItemCount() == 4));
        // A video title and the end-of-list text are checked together, so both the first page and
        // its end marker must be on screen.
        idleUntil(() -> shows(list, "降噪耳机开箱") && shows(list, "我是有底线的"));
    }

    @Test
    public void failedRefreshStopsSpinnerAndRetryLoads() {
        HomeTabActivity activity = openTab();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Stopping the server after the first load makes the next refresh fail while the earlier
        // rows are still in the list.
        server.stop();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // The spinner is turned on by hand before the pull, so the assertFalse below shows that
        // the failure path turns it off, not that it never started.
        refresh.setRefreshing(true);
        HomeTestSupport.pull(refresh);
        idleUntil(() -> shows(activity.findViewById(R.id.empty_layout), "重新加载"));
        assertFalse(refresh.isRefreshing());

        // A new server goes into the field so the retry reaches a live backend.
        server = BackendServer.startForTests();
        HomeTestSupport.click(activity.findViewById(R.id.empty_layout), "重新加载");
        idleUntil(() -> !activity.findViewById(R.id.empty_layout).isShown());
        // Six is the row count the first test lists, so the retry reloads the full page.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
