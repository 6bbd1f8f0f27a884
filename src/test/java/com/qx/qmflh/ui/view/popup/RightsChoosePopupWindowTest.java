/*
 * Opens the rights category screen for brand B001 with an empty category id, against a test
 * backend. The test waits for the category icon, taps it and takes the application's latest popup
 * window as the brand popup. Its chip list is measured and laid out by hand at 1080 px wide so its
 * children exist to read and tap. Picking the second chip must dismiss the popup and move the
 * pager to that tab. tearDown idles the looper, then destroys the controller that the test stored.
 */
package com.qx.qmflh.ui.view.popup;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qx.backend.BackendServer;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.RightsCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The brand popup of the rights category screen: the brands as chips, the current one marked, a pick switching the tab. */
@RunWith(RobolectricTestRunner.class)
public class RightsChoosePopupWindowTest {
    /**
     * Set inside the test, so tearDown depends on the test having started the screen.
     */
    private ActivityController<RightsCategoryActivity> controller;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        BackendServer.startForTests();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void pickingABrandClosesThePopupAndShowsItsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RightsCategoryActivity.class)
                .putExtra("id", "B001").putExtra("categoryId", "");
        controller = Robolectric.buildActivity(RightsCategoryActivity.class, intent).setup();
        RightsCategoryActivity screen = controller.get();
        View choose = screen.findViewById(R.id.iv_category);
        // The icon is tapped only once it is shown.
        idleUntil(choose::isShown);
        choose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof RightsChoosePopupWindow && popup.isShowing());
        RecyclerView chips = popup.getContentView().findViewById(R.id.rv_content);
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 1080, chips.getMeasuredHeight());
        // Brand B001's popup holds two chips.
        assertEquals(2, chips.getChildCount());
        assertEquals("腾讯视频", ((TextView) chips.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // the brand of the tab shown is marked
        assertEquals(0xFFFF6041, ((TextView) chips.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());
        // The unmarked chip has its own text color, compared as an exact ARGB value.
        assertEquals(0xFF333333, ((TextView) chips.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());

        chips.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        // Picking the second chip moves the pager to index 1, so chip order follows tab order.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_rights_category)).getCurrentItem());
    }
}
