/*
 * Renders a feed ad view with a slot id and size after resuming an activity. It checks that the
 * empty slot reports onAdErrorNative with code 20001.
 */
package com.qx.qmflh.module.ttad.feed;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.util.List;

public class TTAdFeedViewManagerTest extends ReactModuleTestCase {

    @Test
    public void feedSlotLoadsAndReportsNoAd() {
        resumeActivity();
        TTAdFeedViewManager manager = host.viewManager(new FeedAdPackage(), TTAdFeedViewManager.class);
        host.view(manager, 4, JavaOnlyMap.of("adData", JavaOnlyMap.of("slotId", "945002", "size", 6)));

        // Only the latest receiveEvent call is checked. Its fourth and fifth items are the event
        // name and the payload.
        List<Object> event = host.lastCall("receiveEvent");
        assertEquals("onAdErrorNative", event.get(3));
        assertEquals(20001, ((ReadableMap) event.get(4)).getInt("code"));
    }
}
