/*
 * Checks the disk cache that RxCache.Builder builds, with each test in its own folder under the
 * app's cache dir. Entries saved with cacheTime(1) stop being found once that time passes, and a
 * cache with another appVersion sees none of them. A builder without cacheTime keeps entries past
 * that time, and diskMax drops the entry whose file is oldest once later saves outgrow the limit.
 */
package com.qx.cache.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The rules of the data cache: expiry, versions and the size limit. */
@RunWith(RobolectricTestRunner.class)
public class RxCacheTest {

    private static RxCache.Builder builder(String folder) {
        return new RxCache.Builder().diskDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), folder));
    }

    @Test
    public void entriesExpireAfterTheCacheTimeAndStayInTheirVersion() throws InterruptedException {
        RxCache cache = builder("expiry").cacheTime(1).build();
        assertTrue(cache.save("k", "v").blockingFirst());
        assertEquals("v", cache.<String>load(String.class, "k").blockingFirst());
        // A second cache on the same folder but with appVersion 2 must not find the key that the
        // default-version cache just saved.
        assertFalse(builder("expiry").appVersion(2).build().containsKey("k").blockingFirst());

        // Sleeping 1100 ms outlasts cacheTime(1), so the key must now miss both in containsKey and
        // in load, which completes empty.
        Thread.sleep(1100);
        assertFalse(cache.containsKey("k").blockingFirst());
        assertTrue(cache.load(String.class, "k").isEmpty().blockingGet());
        assertTrue(builder("expiry").build().save("forever", "v").blockingFirst());
        Thread.sleep(1100);
        assertTrue(builder("expiry").build().containsKey("forever").blockingFirst());
    }

    @Test
    public void oldestEntriesGoWhenTheCacheOutgrowsItsSize() {
        RxCache cache = builder("size").diskMax(40).build();
        cache.save("old", "0123456789").blockingFirst();
        // Backdates the one file that the first save left under size/1, so that "old" is the
        // oldest entry when the next saves push the folder past diskMax(40).
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "size/1").listFiles()[0].setLastModified(1000);
        cache.save("new", "0123456789").blockingFirst();
        cache.save("newer", "0123456789").blockingFirst();
        assertFalse(cache.containsKey("old").blockingFirst());
        assertTrue(cache.containsKey("newer").blockingFirst());
    }
}
