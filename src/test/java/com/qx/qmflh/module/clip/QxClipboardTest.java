/*
 * Text set through the clipboard module is read back by get and by getAll as a one-item array,
 * with the main looper idled before the checks. Without a resumed activity, get rejects with the
 * message "activity is null".
 */
package com.qx.qmflh.module.clip;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReadableArray;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;

public class QxClipboardTest extends ReactModuleTestCase {

    @Test
    public void setTextIsReadBackByGetAndGetAll() {
        resumeActivity();
        QxClipboardModule clipboard = host.module(new QxClipboardPackage(), QxClipboardModule.class);
        TestPromise one = new TestPromise();
        TestPromise all = new TestPromise();

        clipboard.set("￥AbC123￥");
        clipboard.get(one);
        clipboard.getAll(all);
        idleMain();

        assertEquals("￥AbC123￥", one.value);
        ReadableArray items = (ReadableArray) all.value;
        // The only item is the text just set.
        assertEquals(1, items.size());
        assertEquals("￥AbC123￥", items.getString(0));
    }

    @Test
    public void readsRejectWhenNoActivityIsInFront() {
        TestPromise promise = new TestPromise();
        host.module(new QxClipboardPackage(), QxClipboardModule.class).get(promise);
        // Nothing is idled here, so the rejection happens during the get call itself.
        assertEquals("activity is null", promise.message);
    }
}
