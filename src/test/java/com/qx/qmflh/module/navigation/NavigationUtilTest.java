/*
 * Checks the navigation bar module. The reported height is above zero, and a bar is reported
 * present until the navigationbar_is_min setting is set to 1.
 */
package com.qx.qmflh.module.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;

public class NavigationUtilTest extends ReactModuleTestCase {

    @Test
    public void navigationBarIsReportedUnlessTheSystemHidesIt() {
        resumeActivity();
        NavigationUtilModule navigation = host.module(new NavigationPackage(), NavigationUtilModule.class);
        Object[] out = new Object[3];
        // Setting this system property to "0" marks the device as having no hardware keys, so a
        // navigation bar is expected.
        ShadowSystemProperties.override("qemu.hw.mainkeys", "0");

        navigation.getNavigationHeight(args -> out[0] = args[0]);
        navigation.hasNavigationBar(args -> out[1] = args[0]);
        // Once navigationbar_is_min is 1, the module reports no bar.
        Settings.Global.putInt(host.context.getContentResolver(), "navigationbar_is_min", 1);
        navigation.hasNavigationBar(args -> out[2] = args[0]);

        assertTrue((Integer) out[0] > 0);
        assertEquals(true, out[1]);
        assertEquals(false, out[2]);
    }
}
