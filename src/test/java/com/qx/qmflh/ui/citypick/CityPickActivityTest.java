/*
 * Checks CityPickActivity, which shows a city picker dialog stored under CityPicker.TAG. The test
 * registers itself on the default EventBus and collects every pick posted with event code 6.
 * Picking a hot city must post exactly one LocationBean and finish the screen. Cancelling the
 * dialog must post nothing and still finish it.
 */
package com.qx.qmflh.ui.citypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.qx.base.entity.EventMessage;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.zaaach.citypicker.CityPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The city picker screen (/main/city): hot cities, a pick posted to the screens that wait for it. */
@RunWith(RobolectricTestRunner.class)
public class CityPickActivityTest {
    /**
     * Filled by onEvent; a plain subscriber runs on the posting thread, so beans posted from the
     * click are already here when the asserts run.
     */
    private final List<LocationBean> picked = new ArrayList<>();

    @Before
    public void setUp() {
        // Registered before the screen is built so that no pick is missed; tearDown unregisters
        // because the default bus is shared across tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        // Only code 6 carries a pick; other messages on the shared bus are ignored.
        if (event.getCode() == 6) {
            picked.add((LocationBean) event.getData());
        }
    }

    private static DialogFragment picker(CityPickActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CityPicker.TAG);
    }

    @Test
    public void pickingAHotCityPostsItAndCloses() {
        CityPickActivity screen = Robolectric.buildActivity(CityPickActivity.class).setup().get();
        // The list lives in the dialog's own window, not the activity's, so the search starts from
        // the dialog's decor view.
        ListView cities = findList(picker(screen).getDialog().getWindow().getDecorView());
        assertEquals(7, cities.getAdapter().getCount());
        assertEquals("杭州市", cities.getAdapter().getItem(4));
        // The click is dispatched by position and id, so no item view is needed; position 4 is the
        // city read just above.
        cities.performItemClick(null, 4, 4);
        assertEquals(1, picked.size());
        assertEquals("330100", picked.get(0).adCode);
        assertEquals("杭州市", picked.get(0).cityName);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancellingPostsNothingAndCloses() {
        CityPickActivity screen = Robolectric.buildActivity(CityPickActivity.class).setup().get();
        picker(screen).getDialog().cancel();
        // The cancel's follow-up work is posted to the main looper, so it is drained before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picked.isEmpty());
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search that returns the first ListView it meets, or null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
