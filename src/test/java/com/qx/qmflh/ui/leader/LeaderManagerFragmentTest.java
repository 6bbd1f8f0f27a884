/*
 * Adds LeaderManagerFragment to a host activity for a given user, logged in against a fresh test
 * backend, and posts event 7 over EventBus to start loading. User 10001 must get the leader page
 * with five rows of income and tasks. User 10002 gets the apply page with its description text.
 */
package com.qx.qmflh.ui.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.FreeZoneAreaTest;
import com.qx.qmflh.ui.view.SpanTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The leader screen: the team status (loaded on event 7, "switch to leader") picks the leader page,
 * with its income rows and tasks, or the apply page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LeaderManagerFragmentTest {

    /**
     * Each call starts its own server and resets free zone state before login, so the two users
     * start from the same clean state.
     */
    private FreeZoneAreaTest.Host open(String userId, String mobile) {
        BackendServer server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
        FreeZoneAreaTest.login(server, userId, mobile);
        FreeZoneAreaTest.Host host = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so it is in place when the event is
        // posted on the next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, new LeaderManagerFragment()).commitNow();
        EventBusUtils.post(new EventMessage<>(7));
        return host;
    }

    @Test
    public void leaderSeesIncomeAndTasks() {
        FreeZoneAreaTest.Host host = open("10001", "13800000001");
        // Waits for the list to exist, hold five rows and have position 2 laid out, since the rows
        // bind only after the status load.
        FreeZoneAreaTest.idleUntil(() -> host.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 5
                && ((RecyclerView) host.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2) != null);
        RecyclerView rows = host.findViewById(R.id.recycler_view);
        assertEquals("星河团长", ((TextView) host.findViewById(R.id.leader_name)).getText().toString());
        View total = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("总收益", ((TextView) total.findViewById(R.id.income_type_name)).getText().toString());
        // Amounts are shown as floating-point strings, so 128 appears as 128.0.
        assertEquals("128.0", ((TextView) total.findViewById(R.id.total_income_m)).getText().toString());
        assertEquals("3600.0", ((TextView) total.findViewById(R.id.total_cin)).getText().toString());
        // Position 2 is the next income row; only its total_cin value is checked.
        View today = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("120.0", ((TextView) today.findViewById(R.id.total_cin)).getText().toString());
    }

    @Test
    public void userWhoIsNoLeaderSeesTheApplyPage() {
        FreeZoneAreaTest.Host host = open("10002", "13800000002");
        FreeZoneAreaTest.idleUntil(() -> host.findViewById(R.id.desc_tv) != null);
        String desc = ((SpanTextView) host.findViewById(R.id.desc_tv)).getText().toString();
        // desc is the failure message, so a mismatch prints the actual text; only the start is
        // compared.
        assertTrue(desc, desc.startsWith("申请成为团长，每月立赚2000+"));
    }
}
