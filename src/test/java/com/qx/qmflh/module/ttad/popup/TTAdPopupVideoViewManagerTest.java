/*
 * Renders an interstitial video ad view with a slot id and ad type 0 after resuming an activity.
 * It checks that the empty slot reports onAdErrorNative with code 20001.
 */
package com.qx.qmflh.module.ttad.popup;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.util.List;

public class TTAdPopupVideoViewManagerTest extends ReactModuleTestCase {

    @Test
    public void interstitialSlotLoadsAndReportsNoAd() {
        resumeActivity();
        TTAdPopupVideoViewManager manager = host.viewManager(new PopupAdPackage(), TTAdPopupVideoViewManager.class);
        host.view(manager, 4, JavaOnlyMap.of("adData", JavaOnlyMap.of("slotId", "945003", "adType", 0)));

        // The event layout matches the other ad views: the name is at index 3 and the payload map
        // at index 4.
        List<Object> event = host.lastCall("receiveEvent");
        assertEquals("onAdErrorNative", event.get(3));
        assertEquals(20001, ((ReadableMap) event.get(4)).getInt("code"));
    }
}
