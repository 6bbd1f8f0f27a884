/*
 * Renders a banner ad view with a slot id and size. With no ad available in the test, it checks
 * that the view sends onAdErrorNative with code 20001 to JavaScript.
 */
package com.qx.qmflh.module.ttad.banner;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.util.List;

public class TTAdBannerViewManagerTest extends ReactModuleTestCase {

    @Test
    public void bannerSlotLoadsAndReportsNoAd() {
        TTAdBannerViewManager manager = host.viewManager(new BannerAdPackage(), TTAdBannerViewManager.class);
        host.view(manager, 4, JavaOnlyMap.of("adData", JavaOnlyMap.of("slotId", "945001", "size", 1)));

        // The recorded call lists the emitter, the method, the view tag, the event name and the
        // payload.
        List<Object> event = host.lastCall("receiveEvent");
        assertEquals("onAdErrorNative", event.get(3));
        assertEquals(20001, ((ReadableMap) event.get(4)).getInt("code"));
    }
}
