/*
 * Checks that WindowViewModule shows modal windows one at a time in a single dialog and settles
 * each window's promise when that window is removed. The test runs on ReactModuleTestCase's host
 * and drains the main looper after every call, because showing and removing happen through posted
 * work. shownModule reports which React module the latest dialog holds by reading the
 * ReactRootView in its content view.
 */
package com.qx.qmflh.module.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WindowViewManagerTest extends ReactModuleTestCase {

    @Test
    public void windowsShowOneAtATimeAndRemovingOneResolvesItAndShowsTheNext() {
        resumeActivity();
        WindowViewModule windows = host.module(new WindowPackage(), WindowViewModule.class);
        TestPromise gift = new TestPromise();
        TestPromise tips = new TestPromise();

        // GiftModal goes up first. TipsModal, queued while GiftModal is showing, waits even though
        // its order value differs. Width and height -1 are passed as given.
        windows.show("GiftModal", bridgeMap("moduleKey", "k1", "order", 2, "width", -1, "height", -1), null, gift);
        // A floating module shown, then removed, meanwhile doesn't free the dialog for the next window.
        windows.showModule("SuspensionImage", bridgeMap("moduleKey", "k3", "dialogType", "float", "width", 66, "height", 48), null);
        windows.show("TipsModal", bridgeMap("moduleKey", "k2", "order", 1, "width", -1, "height", -1), null, tips);
        idleMain();
        assertEquals("GiftModal", shownModule());
        windows.removeModuleForKey("k3");
        idleMain();
        assertEquals("GiftModal", shownModule());

        // remove resolves the window's promise with the map passed to it, here opened=true. The
        // queued TipsModal is shown next, and its own promise stays pending.
        windows.remove("k1", bridgeMap("opened", true));
        idleMain();
        assertEquals(true, ((ReadableMap) gift.value).getBoolean("opened"));
        assertFalse(tips.settled);
        assertEquals("TipsModal", shownModule());

        // removeModuleForKey resolves the promise with an empty map. With nothing left in the
        // queue, the dialog is hidden.
        windows.removeModuleForKey("k2");
        idleMain();
        assertEquals(0, ((ReadableMap) tips.value).toHashMap().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Assumes the latest dialog's content view holds a ReactRootView as its first child.
     */
    private static String shownModule() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((ReactRootView) content.getChildAt(0)).getJSModuleName();
    }
}
