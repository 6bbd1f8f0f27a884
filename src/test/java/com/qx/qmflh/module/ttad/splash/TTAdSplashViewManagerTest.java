/*
 * Checks that the splash-ad view manager, given a view whose adData holds a slot id and a height,
 * loads the slot and reports through receiveEvent an onAdErrorNative event carrying code 20001.
 */
package com.qx.qmflh.module.ttad.splash;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.util.List;

public class TTAdSplashViewManagerTest extends ReactModuleTestCase {

    @Test
    public void splashSlotLoadsAndReportsNoAd() {
        resumeActivity();
        TTAdSplashViewManager manager = host.viewManager(new SplashAdPackage(), TTAdSplashViewManager.class);
        host.view(manager, 4, JavaOnlyMap.of("adData", JavaOnlyMap.of("slotId", "945004", "adHeight", 0.8)));

        // The receiveEvent call's arguments hold the event name at index 3 and its payload map at
        // index 4.
        List<Object> event = host.lastCall("receiveEvent");
        assertEquals("onAdErrorNative", event.get(3));
        assertEquals(20001, ((ReadableMap) event.get(4)).getInt("code"));
    }
}
