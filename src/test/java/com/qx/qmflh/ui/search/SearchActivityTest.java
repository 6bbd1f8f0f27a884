/*
 * Opens the search screen through the app router with two history keywords saved in preferences
 * before it starts, against a test backend. Helpers find a fragment's list by fragment type and
 * order, lay chip lists out at a fixed width to read their keywords, and tap a search while moving
 * the looper clock past the delay before goods pages are told. Every controller started is kept in
 * open so tearDown can wind it down. The tests cover recommended and history chips, results on
 * each platform tab, clearing history through a confirm dialog, and the empty-keyword and no-goods
 * cases.
 */
package com.qx.qmflh.ui.search;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.app.utils.AppRouter;
import com.qx.backend.BackendServer;
import com.qx.base.utils.PreferencesUtils;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.search.empty.EmptyFragment;
import com.qx.qmflh.ui.search.fragment.GoodsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screen (qmflh://search): recommended keywords, history kept and cleared, results per platform tab, a result opening the rebate flow. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Holds the plain host activity from setUp and each SearchActivity started; tearDown pauses,
     * stops and destroys them in this order.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void setUp() {
        BackendServer.startForTests();
        LoginManager.getInstance().logout();
        // History is stored as one comma-separated string, newest first; after a search the first
        // test expects the new keyword at the front.
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "searchContent", "碎花连衣裙,纸巾");
        LoginTestApp.freshStart();
        open.add(Robolectric.buildActivity(Activity.class).setup());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        for (ActivityController<?> controller : open) {
            // Destroying every started controller keeps screens from one test out of the next.
            controller.pause().stop().destroy();
        }
        LoginTestApp.freshStart();
    }

    private SearchActivity open() {
        AppRouter.openUrl("qmflh://search");
        // The router only starts an intent. The test takes it from the application's queue of
        // started activities and builds the screen from it. Taking it removes it from the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        open.add(controller);
        // Five is the number of recommended keywords the backend returns, so the wait ends once
        // the keyword page has loaded.
        idleUntil(() -> list(controller.get(), EmptyFragment.class, 0, R.id.recommend_search).getAdapter().getItemCount() == 5);
        return controller.get();
    }

    /** The list {@code id} of the {@code index}th page of that kind (tb, jd, pdd). */
    private static RecyclerView list(SearchActivity screen, Class<? extends Fragment> kind, int index, int id) {
        // Pages keep the fragment manager's order and index counts only pages of the given kind.
        // pages.get fails if fewer pages of that kind exist yet.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(page)) {
                pages.add(page);
            }
        }
        return pages.get(index).getView().findViewById(id);
    }

    private static List<String> chips(RecyclerView list) {
        List<String> chips = new ArrayList<>();
        // A RecyclerView has no children until it is laid out. A 1080 px width with at most 1920
        // px of height lays out the chips that fit, and those are the ones returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            chips.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_keyword)).getText().toString());
        }
        return chips;
    }

    /** A tap that searches: the goods pages are told 400 ms later. */
    private static void run(View view) {
        // Pending work runs first so the tap is taken. The 500 ms idle then passes the 400 ms
        // delay before the goods pages search.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void keywordSearchesEachPlatformKeepsItInHistoryAndAResultOpensTheRebateFlow() {
        SearchActivity screen = open();
        RecyclerView recommend = list(screen, EmptyFragment.class, 0, R.id.recommend_search);
        assertEquals("[连衣裙, 手机壳, 纸巾, 洗衣液, 零食]", chips(recommend).toString());
        // The history chips come from the two keywords saved in setUp.
        assertEquals("[碎花连衣裙, 纸巾]", chips(list(screen, EmptyFragment.class, 0, R.id.history_search)).toString());

        run(recommend.getChildAt(0));
        RecyclerView tb = list(screen, GoodsFragment.class, 0, R.id.recycler_view);
        // For this keyword the backend gives the tb page two goods and the pdd page one; the jd
        // page, index 1, gets none.
        idleUntil(() -> tb.getAdapter().getItemCount() == 2);
        RecyclerView pdd = list(screen, GoodsFragment.class, 2, R.id.recycler_view);
        idleUntil(() -> pdd.getAdapter().getItemCount() == 1);
        assertTrue(list(screen, GoodsFragment.class, 1, R.id.recycler_view).getAdapter().getItemCount() == 0);
        // The tapped keyword goes to the front of the stored history, giving three entries.
        assertEquals("连衣裙,碎花连衣裙,纸巾", PreferencesUtils.getString(screen, "searchContent", ""));

        screen.findViewById(R.id.delete_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After delete_content is tapped, the keyword page's history list shows the searched
        // keyword first.
        assertEquals("[连衣裙, 碎花连衣裙, 纸巾]", chips(list(screen, EmptyFragment.class, 0, R.id.history_search)).toString());

        ((EditText) screen.findViewById(R.id.edit_text)).setText("连衣裙");
        run(screen.findViewById(R.id.search_action));
        RecyclerView results = list(screen, GoodsFragment.class, 0, R.id.recycler_view);
        idleUntil(() -> results.getAdapter().getItemCount() == 2);
        // The result rows exist only after a layout pass, so the list is laid out at full screen
        // size before its first row is tapped.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).performClick();
        // No user is logged in, so tapping a result starts the WeChat login activity.
        assertEquals(LoginByWxActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingHistoryAsksFirst() {
        SearchActivity screen = open();
        View delete = screen.findViewById(R.id.delete_im);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the dialog leaves both saved entries in place.
        assertEquals(2, list(screen, EmptyFragment.class, 0, R.id.history_search).getAdapter().getItemCount());
        // The looper is idled before the second tap so it is taken, as in tearDown.
        shadowOf(Looper.getMainLooper()).idle();
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(screen, EmptyFragment.class, 0, R.id.history_search).getAdapter().getItemCount());
        assertFalse(screen.findViewById(R.id.history_search_ll).isShown());
        // Confirming empties the list, hides the history section and stores an empty string as the
        // history.
        assertEquals("", PreferencesUtils.getString(screen, "searchContent", ""));
    }

    @Test
    public void noKeywordAsksForOneAndNoGoodsShowTheEmptyNote() {
        SearchActivity screen = open();
        // With an empty field the search stops at a toast, so no delay needs to pass.
        screen.findViewById(R.id.search_action).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_text)).setText("zzz");
        run(screen.findViewById(R.id.search_action));
        RecyclerView jd = list(screen, GoodsFragment.class, 1, R.id.recycler_view);
        // The empty note is a sibling of the jd list under the same parent, shown once that page
        // has no goods.
        idleUntil(() -> ((View) jd.getParent()).findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, jd.getAdapter().getItemCount());
    }
}
