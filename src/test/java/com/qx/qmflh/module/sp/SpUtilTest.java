/*
 * Checks that the key-value storage module stores, reads and deletes string values.
 */
package com.qx.qmflh.module.sp;

import static org.junit.Assert.assertEquals;

import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;

public class SpUtilTest extends ReactModuleTestCase {

    @Test
    public void valuesAreStoredReadAndDeleted() {
        SpUtilModule sp = host.module(new SpUtilPackage(), SpUtilModule.class);
        sp.setValue("token", "t1");
        sp.setValue("city", "杭州");
        assertEquals("t1", value(sp, "token"));

        sp.delete("token");
        // A missing key reads back as an empty string.
        assertEquals("", value(sp, "token"));
        assertEquals("杭州", value(sp, "city"));

        // deleteAll clears every stored key.
        sp.deleteAll();
        assertEquals("", value(sp, "city"));
    }

    /**
     * The promise is read right away, so getValue must resolve before it returns.
     */
    private static Object value(SpUtilModule sp, String key) {
        TestPromise promise = new TestPromise();
        sp.getValue(key, promise);
        return promise.value;
    }
}
