/*
 * Drives the router module from a resumed activity and checks where each call leads. Native pages
 * and app URLs open their activities, the city picker reports its choice back through an event bus
 * message, and the QR scan page opens. The other tests check the emulator probe against the build
 * fingerprint, and check that closeLaunchView dismisses the splash dialog MainActivity shows.
 */
package com.qx.qmflh.module.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.ReadableMap;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.MainActivity;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.qrscan.SimpleQRScanActivity;
import com.qx.qmflh.ui.citypick.CityPickActivity;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.qx.qmflh.ui.rights_card.order.MyOrderListActivity;
import com.qx.qmflh.ui.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

public class QXRouterTest extends ReactModuleTestCase {

    @Test
    public void opensNativePagesUrlsTheCityPickerAndTheQrScanPage() throws Exception {
        ShadowActivity activity = shadowOf(resumeActivity());
        RouterModule router = host.module(new RouterPackage(), RouterModule.class);

        // The params map is copied into the extras of the started intent.
        router.openNativePage("search", bridgeMap("keyword", "蓝牙耳机"));
        // Page starts are posted to the main looper, so it is idled before the next started
        // activity is read.
        idleMain();
        Intent search = activity.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", search.getStringExtra("keyword"));

        Thread.sleep(800); // the app lets one page open through every 600 ms
        // URLs on the qmflh scheme map to native pages; no params are needed here.
        router.openByUrl("qmflh://myOrderList", null);
        idleMain();
        assertEquals(MyOrderListActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(800);
        Object[] city = new Object[1];
        // The callback fires only after the picker's result arrives.
        router.selectCityWithLocalCode("330100", args -> city[0] = args[0]);
        idleMain();
        assertEquals(CityPickActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
        // The module turns an event with code 6 and a LocationBean into a map with cityCode and
        // cityName for the callback.
        EventBusUtils.post(new EventMessage<>(6, new LocationBean("330100", "杭州市")));
        assertEquals("330100", ((ReadableMap) city[0]).getString("cityCode"));
        assertEquals("杭州市", ((ReadableMap) city[0]).getString("cityName"));

        // This is read without idling, so the scan page is started directly on the calling thread.
        router.showQRScan();
        assertEquals(SimpleQRScanActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emulatorCheckReadsTheDevice() {
        RouterModule router = host.module(new RouterPackage(), RouterModule.class);
        Object[] answers = new Object[2];
        router.checkIsEmulator(args -> answers[0] = args[0]);
        // Robolectric's default fingerprint is not taken as an emulator, but a generic SDK
        // fingerprint is.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        router.checkIsEmulator(args -> answers[1] = args[0]);
        assertEquals(false, answers[0]);
        assertEquals(true, answers[1]);
    }

    @Test
    public void closeLaunchViewClosesTheSplashOverTheFirstScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity shows the splash as the newest dialog.
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        host.module(new RouterPackage(), RouterModule.class).closeLaunchView();
        assertFalse(splash.isShowing());
        // Destroying the activity releases it once the test is done.
        main.destroy();
    }
}
