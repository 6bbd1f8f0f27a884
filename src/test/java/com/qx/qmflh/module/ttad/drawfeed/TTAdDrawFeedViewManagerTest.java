/*
 * Renders a draw feed ad view and checks that loading its slot sends onAdErrorNative with code
 * 20001 for the view's tag.
 */
package com.qx.qmflh.module.ttad.drawfeed;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.util.List;

public class TTAdDrawFeedViewManagerTest extends ReactModuleTestCase {

    @Test
    public void adDataLoadsTheSlotAndReportsNoAdToJs() {
        TTAdDrawFeedViewManager manager = host.viewManager(new DrawFeedAdPackage(), TTAdDrawFeedViewManager.class);
        host.view(manager, 9, JavaOnlyMap.of("adData", JavaOnlyMap.of("slotId", "945")));

        List<Object> event = host.lastCall("receiveEvent");
        // Index 2 holds the tag passed to host.view, so the error is tied to this view.
        assertEquals(9, event.get(2));
        assertEquals("onAdErrorNative", event.get(3));
        assertEquals(20001, ((ReadableMap) event.get(4)).getInt("code"));
    }
}
