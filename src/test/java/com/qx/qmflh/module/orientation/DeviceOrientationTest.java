/*
 * Checks that each switchOrientation call flips the current activity between landscape and
 * portrait.
 */
package com.qx.qmflh.module.orientation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceOrientationTest extends ReactModuleTestCase {

    @Test
    public void switchOrientationTogglesLandscapeAndPortrait() {
        // A bare activity starts with an unspecified orientation, so the first switch goes to
        // landscape.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The module acts on the host's current activity, which onHostResume sets.
        host.context.onHostResume(activity);
        DeviceOrientationModule module = host.module(new DeviceOrientationPackage(), DeviceOrientationModule.class);

        List<Integer> orientations = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            module.switchOrientation();
            // The requested orientation is read right after each call, so the change is applied
            // before switchOrientation returns.
            orientations.add(activity.getRequestedOrientation());
        }
        assertEquals(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), orientations);
    }
}
