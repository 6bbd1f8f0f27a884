/*
 * Checks that the dictionary module reads entries from the test backend, both by key and by
 * display name. An unknown key resolves to an empty string instead of rejecting.
 */
package com.qx.qmflh.module.dictionary;

import static org.junit.Assert.assertEquals;

import com.qx.qmflh.manager.dictionary.DictionaryManager;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;

public class DictionaryDataTest extends ReactModuleTestCase {

    @Test
    public void entriesAreLookedUpByKeyAndByNameFromTheServer() {
        startBackend();
        // Clearing the cache first forces the entries to be fetched from the server.
        new DictionaryManager().clearCache();
        DictionaryModule dictionary = host.module(new DictionaryPackage(), DictionaryModule.class);
        TestPromise byKey = new TestPromise();
        TestPromise byName = new TestPromise();
        TestPromise missing = new TestPromise();

        dictionary.getDicByKey("customerServicePhone", byKey);
        // Only the first lookup is awaited. The two after it are asserted at once, so they are
        // answered from the entries that first lookup loaded.
        await(() -> byKey.settled);
        dictionary.getDicByName("分享标题", byName);
        dictionary.getDicByKey("noSuchKey", missing);

        assertEquals("400-000-0000", byKey.value);
        // The value looked up by name keeps its JSON quotes.
        assertEquals("\"一起来领券省钱\"", byName.value);
        assertEquals("", missing.value);
    }
}
