/*
 * Calls LoaderManager as the app does and checks the results against the stub BackendServer
 * started in setUp. Gateway calls name an area and a serviceUrl through HttpApi, are signed with
 * the session id and key from the login data, and reach the caller as an Observable handed to a
 * NetCallBack. call() subscribes to that Observable and runs the main looper until it ends, so
 * each assertion runs after its request has finished. Server error codes arrive as ApiException,
 * and an unauthorized code also posts an EventBus event with code 1, which onEvent records.
 */
package com.qx.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qx.backend.BackendServer;
import com.qx.backend.Session;
import com.qx.base.config.HostConfig;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.HttpApi;
import com.qx.base.entity.LoginResult;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.manager.dictionary.beans.DictionaryResultBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The network layer's jobs through LoaderManager, as the app calls it, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoaderManagerTest {
    /**
     * Area relax, service dictionary list; its params must carry platForm.
     */
    private static final HttpApi DICTIONARY = new HttpApi("relax", "welfare.v1.dictionary.list");

    private BackendServer server;
    /**
     * Codes of the EventMessages posted while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        NetLoader.init(RuntimeEnvironment.getApplication());
        // A retry count of 1 means two attempts in all, as the transport test counts; each retry
        // waits 500 ms more.
        NetLoader.getInstance().setRetryCount(1).setRetryDelay(500).setRetryIncreaseDelay(500).setConnectTimeout(10);
        // Clears any login left by an earlier test, so calls go unsigned unless a test sets one.
        LoaderManager.getInstance().setLoginData(null);
        // Registered here and unregistered in tearDown, so each test instance receives events only
        // while it runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        events.add(event.getCode());
    }

    @Test
    public void gatewayCallIsSignedAndParsedIntoTheCallersBean() {
        // The session's id and hippopotmus value are what the server checks signatures against.
        Session session = server.openSession("u1");
        LoaderManager.getInstance().setLoginData(login(session.sessionId, session.hippopotmus));

        // With a bean class the envelope is parsed into it; app_new gives four entries, the first
        // keyed searchPlaceholder.
        DictionaryResultBean bean = (DictionaryResultBean) call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("app_new"), CacheMode.NO_CACHE, DictionaryResultBean.class, cb)).value;
        assertTrue(bean.result.isSuccess());
        assertEquals(4, bean.data.dictionaryList.size());
        assertEquals("searchPlaceholder", bean.data.dictionaryList.get(0).key);

        // With String.class the caller gets the raw body, envelope included.
        String raw = (String) call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("h5"), CacheMode.NO_CACHE, String.class, cb)).value;
        assertTrue(raw, raw.startsWith("{\"result\":{\"code\":\"success\"") && raw.contains("H5 分享"));

        // The same session with a wrong key is refused with sign_error.
        LoaderManager.getInstance().setLoginData(login(session.sessionId, "stale-key"));
        assertEquals("sign_error", error(call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("app_new"), CacheMode.NO_CACHE, String.class, cb))).getCode());
    }

    @Test
    public void serverCodesReachTheCallerAndUnauthorizedLogsOut() {
        // With no login set, the restrict area answers unauthorized_error and the server's message
        // reaches the caller unchanged.
        ApiException e = error(call(cb -> LoaderManager.getInstance().postJson(null,
                new HttpApi("restrict", "ma.v1.user.information.get"), new HashMap<>(), CacheMode.NO_CACHE, String.class, cb)));
        assertEquals("unauthorized_error", e.getCode());
        assertEquals("登录已失效，请重新登录", e.getMessage());
        assertTrue(events.contains(1));

        // Empty params on the dictionary service give param_error, even when a bean was asked for.
        assertEquals("param_error", error(call(cb -> LoaderManager.getInstance().postJson(null, DICTIONARY,
                new HashMap<>(), CacheMode.NO_CACHE, DictionaryResultBean.class, cb))).getCode());
    }

    @Test
    public void transportFailureIsRetriedAsNetLoaderIsSetUp() throws IOException {
        AtomicInteger connections = new AtomicInteger();
        // Port 0 takes any free port; the acceptor closes each connection as soon as it counts it,
        // so every attempt fails at the transport level.
        try (ServerSocket dropping = new ServerSocket(0)) {
            Thread acceptor = new Thread(() -> {
                while (!dropping.isClosed()) {
                    try (Socket socket = dropping.accept()) {
                        connections.incrementAndGet();
                    } catch (IOException closed) {
                        // accept throws once the try block closes the socket, which ends the
                        // thread.
                        return;
                    }
                }
            });
            acceptor.start();
            Outcome outcome = call(cb -> LoaderManager.getInstance().getJson4Other(null,
                    "http://127.0.0.1:" + dropping.getLocalPort() + "/x", CacheMode.NO_CACHE, String.class, cb));
            assertEquals(ApiException.NETWORK_ERROR, error(outcome).getCode());
        }
        // Two connections: the first attempt plus the one retry set in setUp.
        assertEquals(2, connections.get());
    }

    @Test
    public void plainUrlsReadNoEnvelope() {
        // getJson4Other sends the URL as given and hands back the body without any envelope check.
        String suggestions = (String) call(cb -> LoaderManager.getInstance().getJson4Other(null,
                HostConfig.get(HostConfig.SUGGEST) + "?q=%E8%80%B3%E6%9C%BA&code=utf-8", CacheMode.NO_CACHE, String.class, cb)).value;
        assertEquals("{\"result\":[[\"蓝牙耳机\",\"40921\"],[\"无线耳机\",\"18002\"]]}", suggestions);

        String gateway = HostConfig.get(HostConfig.GATEWAY);
        String denied = (String) call(cb -> LoaderManager.getInstance().postJson4Other(null, gateway + "restrict",
                "{\"serviceUrl\":\"ma.v1.user.information.get\",\"param\":{}}", CacheMode.NO_CACHE, String.class, cb)).value;
        // postJson4Other reads no envelope either, so unauthorized_error comes back as body text,
        // not as an error.
        assertTrue(denied, denied.contains("\"code\":\"unauthorized_error\""));

        // postJson with a URL takes a body written by hand, with platform and serviceUrl in it,
        // and still parses the answer into the bean.
        String form = "{\"platform\":\"android\",\"serviceUrl\":\"welfare.v1.dictionary.list\",\"param\":{\"platForm\":\"h5\"}}";
        DictionaryResultBean bean = (DictionaryResultBean) call(cb -> LoaderManager.getInstance()
                .postJson(null, gateway + "relax", form, CacheMode.NO_CACHE, DictionaryResultBean.class, cb)).value;
        assertEquals("H5 分享", bean.data.dictionaryList.get(0).value);
    }

    @Test
    public void defaultModeServesTheSavedCopyWhenTheNetworkFails() {
        // DEFAULT saves the answer, so after the server stops the same request with the same
        // params gets the saved copy and no error.
        DictionaryResultBean first = (DictionaryResultBean) call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("h5"), CacheMode.DEFAULT, DictionaryResultBean.class, cb)).value;
        server.stop();

        Outcome cached = call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("h5"), CacheMode.DEFAULT, DictionaryResultBean.class, cb));
        assertNull(cached.error);
        assertEquals(first.data.dictionaryList.get(0).value, ((DictionaryResultBean) cached.value).data.dictionaryList.get(0).value);

        // NO_CACHE ignores the copy, and the app_new params have no copy saved, so both fail with
        // NETWORK_ERROR.
        assertEquals(ApiException.NETWORK_ERROR, error(call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("h5"), CacheMode.NO_CACHE, DictionaryResultBean.class, cb))).getCode());
        assertEquals(ApiException.NETWORK_ERROR, error(call(cb -> LoaderManager.getInstance()
                .postJson(null, DICTIONARY, platform("app_new"), CacheMode.DEFAULT, DictionaryResultBean.class, cb))).getCode());
    }

    private static Map<String, Object> platform(String platform) {
        Map<String, Object> params = new HashMap<>();
        params.put("platForm", platform);
        return params;
    }

    private static LoginResult.LoginData login(String sessionId, String key) {
        LoginResult.LoginData data = new LoginResult.LoginData();
        data.setSessionId(sessionId);
        data.setHippopotmus(key);
        return data;
    }

    private static ApiException error(Outcome outcome) {
        // Asserts first, so a wrong outcome fails with the actual error in the message.
        assertTrue("expected an ApiException, got " + outcome.error, outcome.error instanceof ApiException);
        return (ApiException) outcome.error;
    }

    /**
     * value holds the last item emitted; done is set on completion or on error.
     */
    private static final class Outcome {
        Object value;
        Throwable error;
        boolean done;
    }

    /** Makes the request, then runs the main looper until the stream ends. */
    private static Outcome call(java.util.function.Consumer<NetCallBack> request) {
        Outcome outcome = new Outcome();
        request.accept(new NetCallBack() {
            @Override
            public <T> void callBack(io.reactivex.Observable<T> observable) {
                observable.subscribe(value -> outcome.value = value,
                        e -> { outcome.error = e; outcome.done = true; },
                        () -> outcome.done = true);
            }
        });
        // Up to 1500 rounds of idling and a 10 ms sleep, about 15 s; answers delivered on the main
        // thread arrive only while it is idled.
        for (int i = 0; i < 1500 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails here instead of returning an outcome that was never filled in.
        assertTrue("the request did not end", outcome.done);
        return outcome;
    }
}
