/*
 * Drives DictionaryManager against a local backend from BackendServer.startForTests, with
 * NetLoader set to one retry so failures end quickly. The first test checks several things:
 * refresh fills the cache under qx_dictionary_cache; lookups by key and by name answer from it;
 * the stored expiry lies about an hour ahead; a stopped server still gets the cached value; and an
 * expired entry is not served. The second test checks that a lookup with the server down answers
 * an empty string and that a later lookup on the same manager asks again. Helpers turn the async
 * callbacks into return values by pumping the main looper.
 */
package com.qx.qmflh.manager.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.qx.backend.BackendServer;
import com.qx.base.utils.CacheUtil;
import com.qx.base.utils.PreferencesUtils;
import com.qx.cache.NetLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The dictionary as the app loads it (DictionaryManager.refresh at start-up) and reads it by key or name. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryManagerTest {
    /**
     * CacheUtil keeps under this key, in preferences, a JSON object with an expireDate field,
     * which the test also reads directly.
     */
    private static final String CACHE_KEY = "qx_dictionary_cache";

    /**
     * Only the server started before each test is kept here; later restarts through startForTests
     * discard the returned handle.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        NetLoader.init(RuntimeEnvironment.getApplication());
        // One retry after 200 and a short connect timeout keep the failing lookups short enough to
        // end inside await's wait.
        NetLoader.getInstance().setRetryCount(1).setRetryDelay(200).setConnectTimeout(10);
    }

    @Test
    public void refreshLoadsTheDictionaryAndKeepsItAnHour() {
        new DictionaryManager().refresh();
        // refresh returns before the answer arrives, so the looper is pumped until the cache is
        // filled, at most 500 rounds of a 10 ms sleep.
        for (int i = 0; i < 500 && CacheUtil.getString(CACHE_KEY, "").isEmpty(); i++) {
            idle();
        }
        assertEquals("400-000-0000", byKey(DictionaryManager.getInstance(), "customerServicePhone"));
        // The expected value carries the double quotes, as the name lookup returns them.
        assertEquals("\"一起来领券省钱\"", byName(DictionaryManager.getInstance(), "分享标题"));

        String stored = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), CACHE_KEY, "");
        long expires = JsonParser.parseString(stored).getAsJsonObject().get("expireDate").getAsLong();
        long inAnHour = System.currentTimeMillis() + 3600_000L;
        // With now at 1,000,000 ms, inAnHour is 4,600,000 and expires must fall in (4,540,000,
        // 4,600,000]; the minute of slack covers time passed since refresh stored it.
        assertTrue(expires > inAnHour - 60_000L && expires <= inAnHour);

        server.stop();
        // With the backend down, a new manager still gets the value the refresh cached.
        assertEquals("搜索商品领券", byKey(new DictionaryManager(), "searchPlaceholder"));

        // An entry holding "old" that expired one second ago; the assertion after the restart
        // shows it is not served.
        CacheUtil.putString(CACHE_KEY, "[{\"key\":\"searchPlaceholder\",\"value\":\"old\"}]", new Date(System.currentTimeMillis() - 1000));
        BackendServer.startForTests();
        assertEquals("搜索商品领券", byKey(new DictionaryManager(), "searchPlaceholder"));
    }

    @Test
    public void aFailedRequestAnswersEmptyAndTheNextCallAsksAgain() {
        DictionaryManager manager = new DictionaryManager();
        server.stop();
        // A failed request calls success with an empty string rather than fail, which would have
        // left "fail" here.
        assertEquals("", byKey(manager, "shareTitle"));

        BackendServer.startForTests();
        // Same manager as before: the earlier failure did not stick, so this call reaches the
        // restarted backend.
        assertEquals("一起来领券省钱", byKey(manager, "shareTitle"));
        assertEquals("", byKey(manager, "noSuchKey"));
    }

    private static String byKey(DictionaryManager manager, String key) {
        // One-slot array the anonymous callback can write into; null means no answer yet.
        String[] answer = new String[1];
        manager.getValueByKey(key, callback(answer));
        return await(answer);
    }

    private static String byName(DictionaryManager manager, String name) {
        String[] answer = new String[1];
        manager.getValueByName(name, callback(answer));
        return await(answer);
    }

    private static DictionaryManager.DictionaryCallBack callback(String[] answer) {
        return new DictionaryManager.DictionaryCallBack() {
            @Override
            public void success(String value) {
                answer[0] = value;
            }

            @Override
            public void fail() {
                // A marker unlike any expected value, so a failure shows as a mismatch instead of
                // a timeout.
                answer[0] = "fail";
            }
        };
    }

    private static String await(String[] answer) {
        // Up to 1000 rounds of idle, each with a 10 ms sleep, so at least about 10 s before the
        // assertion gives up.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            idle();
        }
        assertTrue("no answer", answer[0] != null);
        return answer[0];
    }

    private static void idle() {
        // Robolectric runs tasks posted to the main looper only when it is idled; the sleep gives
        // network threads time to post their answers.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
