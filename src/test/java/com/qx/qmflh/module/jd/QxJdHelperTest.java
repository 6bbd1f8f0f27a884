/*
 * Checks that opening a JD link without the JD app shows a toast and never calls the JavaScript
 * callback.
 */
package com.qx.qmflh.module.jd;

import static org.junit.Assert.assertEquals;

import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class QxJdHelperTest extends ReactModuleTestCase {

    @Test
    public void openingWithoutTheJdAppTellsTheUserAndDoesNotCallBack() {
        resumeActivity();
        List<Object> calls = new ArrayList<>();
        // Robolectric's package manager has no JD app installed, so this call takes the
        // not-installed path.
        host.module(new JdPackage(), QxJdHelperModule.class).openURL("https://item.jd.com/100.html", args -> calls.add(args));

        assertEquals("未安装京东APP", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls.size());
    }
}
