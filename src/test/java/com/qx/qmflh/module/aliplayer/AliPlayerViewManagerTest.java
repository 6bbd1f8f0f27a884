/*
 * Creates the player view with id 7 and autoPlay false through the registered manager, then sends
 * numbered commands and checks the events recorded on the JS side. The five commands give exactly
 * four events, load, play, pause and error, in that order.
 */
package com.qx.qmflh.module.aliplayer;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AliPlayerViewManagerTest extends ReactModuleTestCase {

    @Test
    public void commandsMoveThroughTheSourcesAndEmitPlayerEvents() {
        AliPlayerViewManager manager = host.viewManager(new AliPlayerPackage(), AliPlayerViewManager.class);
        AliPlayerViewContainer view = host.view(manager, 7, JavaOnlyMap.of("autoPlay", false));

        // Command 1 carries a list of two sources, each with a url and a uId that command 2
        // selects by.
        manager.receiveCommand(view, 1, JavaOnlyArray.of(JavaOnlyArray.of(
                JavaOnlyMap.of("url", "http://127.0.0.1/a.mp4", "uId", "a"),
                JavaOnlyMap.of("url", "http://127.0.0.1/b.mp4", "uId", "b"))));
        manager.receiveCommand(view, 2, JavaOnlyArray.of("b"));
        manager.receiveCommand(view, 5, null);
        manager.receiveCommand(view, 6, null);
        // The uId "missing" matches neither source loaded above.
        manager.receiveCommand(view, 2, JavaOnlyArray.of("missing"));

        List<Object> events = new ArrayList<>();
        for (List<Object> call : host.jsCalls) {
            // Each recorded call targets view 7 in its third entry; the fourth is the event name.
            assertEquals(7, call.get(2));
            events.add(call.get(3));
        }
        assertEquals(Arrays.asList("onAliVideoLoadNative", "onAliVideoPlayNative", "onAliVideoPauseNative",
                "onAliVideoErrorNative"), events);
    }
}
