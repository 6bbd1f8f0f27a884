/*
 * Robolectric tests for the shop chooser, run against the in-process BackendServer. pickCity
 * builds the activity and waits until the city list is cached under "city_list_cache". It then
 * taps the location label to open CityPickActivity and posts an EventMessage with code 6 carrying
 * a LocationBean, which the label then shows. The first test grants location permissions and sets
 * a last known GPS position before choosing a city; with these set the location tip is hidden,
 * while the second test, which sets neither, sees the tip shown. The tests then check the shop
 * list, the keyword filter and the shop the chooser returns.
 */
package com.qx.qmflh.ui.rights_card.detail.shop.choose;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.CacheUtil;
import com.qx.base.utils.EventBusUtils;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.citypick.CityPickActivity;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shop chooser: cities from the partner host, a city picked, the keyword filter, a shop returned. */
@RunWith(RobolectricTestRunner.class)
public class ShopChooseActivityTest {
    private ShopChooseActivity activity;
    /**
     * Both fields are set by pickCity, so a test calls it before reading either.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        BackendServer.startForTests();
    }

    private void pickCity(String adCode, String name) {
        activity = Robolectric.buildActivity(ShopChooseActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_content);
        // the city picker opens once the cities are in (kept for a day), and answers on EventBus
        idleUntil(() -> !CacheUtil.getString("city_list_cache", "").isEmpty());
        // AppRouter drops a page opening within 600 ms of the last one, an earlier test's too
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it go on with a shorter wait.
            throw new AssertionError(e);
        }
        activity.findViewById(R.id.tv_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label tap must start CityPickActivity; the intent is taken off the queue here.
        assertEquals(CityPickActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBusUtils.post(new EventMessage<>(6, new LocationBean(adCode, name)));
        // The label is checked straight after the post, with no looper idle, so it already shows
        // the posted city.
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void nearestShopsFilteredAndChosen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1955);
        here.setLongitude(121.4365);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        pickCity("310000", "上海市");
        assertFalse(activity.findViewById(R.id.ll_location_tip_container).isShown());
        // Three shops come back for the chosen city; the first row is checked by name once it is
        // bound.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("肯德基徐家汇店", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_keyword)).setText("陆家嘴");
        // The count is checked right after setText with no wait, so the keyword narrows the loaded
        // list as the text changes.
        assertEquals(1, list.getAdapter().getItemCount());
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a shop finishes the chooser with RESULT_OK and the shop under
        // "current_select_shop", as CouponOrderCreateActivityTest feeds back.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShopInfoResultBean.ShopInfoBean shop = (ShopInfoResultBean.ShopInfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("current_select_shop");
        assertEquals("上海市浦东新区陆家嘴环路1000号", shop.restaurantAddress);
    }

    @Test
    public void cityWithoutShopsShowsNoData() {
        pickCity("330201", "宁波市");
        // No location permission or position was set here, so the tip stays shown.
        assertTrue(activity.findViewById(R.id.ll_location_tip_container).isShown());
        ViewGroup state = activity.findViewById(R.id.el_loading);
        // The loading layout's child 1 carries the state text; the test waits for it to read the
        // no-data string.
        idleUntil(() -> state.isShown() && activity.getString(R.string.empty_no_data).contentEquals(((TextView) state.getChildAt(1)).getText()));
    }
}
