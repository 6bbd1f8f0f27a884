/*
 * Exercises the FreeZoneHelper singleton against a test backend and a FreeZoneAreaTest.Host
 * activity built before each test. Before the host is built, FreeZoneAreaTest resets shared state
 * and replaces the helper. One test passes activity statuses straight to showFragmentForStatus and
 * checks its return value and which page, rights or product, is attached and visible. The other
 * test logs in, waits for status 2 and drives the init dialogs. It then checks that both the
 * server and LoginManager move to status 1.
 */
package com.qx.qmflh.ui.freezone.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.qx.backend.BackendServer;
import com.qx.backend.FreeZoneArea;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.login.LoginManager;
import com.qx.qmflh.ui.FreeZoneAreaTest;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.dialog.FreeZoneFinishedDialog;
import com.qx.qmflh.ui.dialog.FreeZoneFullRefundDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The free zone's start and state: the page shown for each status, and a new start (init). */
@RunWith(RobolectricTestRunner.class)
public class FreeZoneHelperTest {
    private BackendServer server;
    private FreeZoneAreaTest.Host host;
    private final FreeZoneHelper helper = FreeZoneHelper.getInstance();

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        FreeZoneAreaTest.reset();
        // Reset and a new helper come before the host is built, so the host starts from that clean
        // state.
        FreeZoneAreaTest.freshFreeZoneHelper();
        host = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup().get();
    }

    private static FreeZoneActivityStatus status(int activityStatus) {
        FreeZoneActivityStatus status = new FreeZoneActivityStatus();
        status.setActivityStatus(activityStatus);
        return status;
    }

    /**
     * A page counts as shown only when it is attached and not hidden, because the helper hides a
     * page instead of removing it.
     */
    private static boolean shown(Fragment page) {
        return page.isAdded() && !page.isHidden();
    }

    @Test
    public void eachStatusShowsItsPage() {
        FreeZoneHelper helper = FreeZoneHelper.getInstance();
        // A null status returns true and adds no rights page.
        assertTrue(helper.showFragmentForStatus(host, null, true));
        assertFalse(helper.getRightsFragment().isAdded());

        // Status 5 returns false and shows the rights page.
        assertFalse(helper.showFragmentForStatus(host, status(5), false));
        assertTrue(shown(helper.getRightsFragment()));

        assertTrue("an ongoing activity stays on the page", helper.showFragmentForStatus(host, status(2), false));
        // Status 3 with the flag set returns false and switches to the product page; the rights
        // page stays attached but hidden.
        assertFalse(helper.showFragmentForStatus(host, status(3), true));
        assertTrue(shown(helper.getProductFragment()));
        assertTrue(helper.getRightsFragment().isHidden());
        // A null status counts as closed, and status 2 does not.
        assertTrue(helper.isActivityClosed(null));
        assertFalse(helper.isActivityClosed(status(2)));
    }

    @Test
    public void endedActivityStartsAfreshAndShowsTheRightsPage() {
        FreeZoneHelper helper = FreeZoneHelper.getInstance();
        FreeZoneAreaTest.login(server, "10001", "13800000001");
        // Login loads the activity status asynchronously; waiting for 2 fixes the starting point
        // before the init dialog is asked for.
        FreeZoneAreaTest.idleUntil(() -> LoginManager.getInstance().getFreeZoneActivityStatus() != null
                && LoginManager.getInstance().getFreeZoneActivityStatus().getActivityStatus() == 2);

        // An ended activity (status 3 or 4) asks first; confirming starts afresh.
        helper.showInitDialog(host);
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, FreeZoneFinishedDialog.class) != null);
        // bt_center confirms the finished dialog, and this confirmation starts the activity
        // afresh.
        FreeZoneAreaTest.dialog(host, FreeZoneFinishedDialog.class).getmRootView().findViewById(R.id.bt_center).performClick();
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, FreeZoneFullRefundDialog.class) != null);
        FreeZoneAreaTest.idleUntil(() -> shown(helper.getRightsFragment()));
        // The server's record for 10001 is checked directly, then the status cached in
        // LoginManager must catch up to 1 as well.
        assertEquals(1, server.area(FreeZoneArea.class).activityStatus("10001").get("activityStatus"));
        FreeZoneAreaTest.idleUntil(() -> LoginManager.getInstance().getFreeZoneActivityStatus().getActivityStatus() == 1);
    }
}
