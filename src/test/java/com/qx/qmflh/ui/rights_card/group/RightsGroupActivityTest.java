/*
 * Robolectric tests for the rights group screen, run against the in-process BackendServer. The
 * first test signs in as 10002. It expects three categories on the left and seven rows on the
 * right, and it checks that tapping a category scrolls the right list to that category's title row
 * and marks the category selected. It also checks that a grid cell opens the brand coupon list.
 * The second test points the qx.host property at an address nothing answers, waits for the retry
 * view, restores the host, and checks that retry loads the categories.
 */
package com.qx.qmflh.ui.rights_card.group;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.RightsTestApp;
import com.qx.qmflh.ui.rights_card.category.RightsCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rights group: categories on the left, titled grids on the right kept in step, a cell opening its link. */
@RunWith(RobolectricTestRunner.class)
public class RightsGroupActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
    }

    @Test
    public void categoriesGridsAndCell() {
        RightsTestApp.login(server, "10002");
        RightsGroupActivity activity = Robolectric.buildActivity(RightsGroupActivity.class).setup().get();
        RecyclerView left = activity.findViewById(R.id.left_rv);
        RecyclerView right = activity.findViewById(R.id.right_rv);
        idleUntil(() -> left.getAdapter() != null && left.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, left.getAdapter().getItemCount());
        // In the positions used below, the third category's title row is at 4 and the first grid
        // at 1.
        assertEquals(7, right.getAdapter().getItemCount());

        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Selecting the category scrolls the right list until that category's title is the first
        // visible row.
        idleUntil(() -> ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition() == 4);
        assertEquals("生活缴费", ((TextView) right.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.title)).getText().toString());
        assertTrue(left.findViewHolderForAdapterPosition(2).itemView.isSelected());

        right.scrollToPosition(0);
        idleUntil(() -> right.findViewHolderForAdapterPosition(1) != null);
        RecyclerView grid = right.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv);
        // The inner grid binds its cells on its own pass, so both are awaited before the first is
        // clicked.
        idleUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RightsCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The cell opens the brand list with brand B001 as its id, the same brand
        // RightsCategoryActivityTest opens.
        assertEquals("B001", next.getStringExtra("id"));
    }

    @Test
    public void unreachableServerShowsRetryThatReloads() {
        // Saved so it can be restored before the retry click; only with the restored host can the
        // second load reach the server.
        String host = System.getProperty("qx.host");
        System.setProperty("qx.host", "http://127.0.0.1:9");
        RightsGroupActivity activity = Robolectric.buildActivity(RightsGroupActivity.class).setup().get();
        ViewGroup state = activity.findViewById(R.id.empty_layout);
        // Child 2 of the empty layout is the retry view.
        idleUntil(() -> state.getChildAt(2).isShown());
        System.setProperty("qx.host", host);
        state.getChildAt(2).performClick();
        RecyclerView left = activity.findViewById(R.id.left_rv);
        idleUntil(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
    }
}
