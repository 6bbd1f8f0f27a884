/*
 * Checks the network module against the test backend. Its exported hosts are built from the
 * backend's origin. It sends gateway posts as well as plain GET and POST requests, and resolves
 * each one with the raw response body as a string. Gateway errors reject with the server's error
 * code, and an empty URL rejects with a message.
 */
package com.qx.qmflh.module.netmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qx.backend.BackendServer;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;

import java.util.Map;

public class NetLoaderModuleTest extends ReactModuleTestCase {

    @Test
    public void hostsComeFromTheSettingAndRequestsReachTheServer() {
        BackendServer server = startBackend();
        NetLoaderModule net = host.module(new NetLoaderPackage(), NetLoaderModule.class);
        // HOST and SOCKET_HOST come from the configured server: here, the test backend's origin
        // plus a fixed path.
        Map<String, Object> constants = net.getConstants();
        String gateway = (String) constants.get("HOST");
        assertEquals(server.origin() + "/gw/v1/api/entrance/", gateway);
        assertEquals(server.origin() + "/ws/", constants.get("SOCKET_HOST"));

        TestPromise dictionary = new TestPromise();
        // The second map names the gateway method in "url". The answer is the raw JSON text.
        net.postToJson(gateway, bridgeMap("platForm", "app_new"), bridgeMap("url", "welfare.v1.dictionary.list", "type", "relax"), dictionary);
        TestPromise get = new TestPromise();
        net.otherRequest("GET", server.origin() + "/sug?q=耳机", null, get);
        TestPromise post = new TestPromise();
        net.otherRequest("POST", server.origin() + "/sug?q=手机", bridgeMap("from", "search"), post);
        // All three requests run asynchronously, so the test waits until every promise has
        // settled.
        await(() -> dictionary.settled && get.settled && post.settled);

        assertTrue((String) dictionary.value, ((String) dictionary.value).contains("\"customerServicePhone\""));
        assertEquals("{\"result\":[[\"蓝牙耳机\",\"40921\"],[\"无线耳机\",\"18002\"]]}", get.value);
        assertTrue((String) post.value, ((String) post.value).startsWith("{\"result\":[[\"手机壳\""));
    }

    @Test
    public void gatewayErrorsRejectWithTheServersCode() {
        startBackend();
        NetLoaderModule net = host.module(new NetLoaderPackage(), NetLoaderModule.class);
        TestPromise unknown = new TestPromise();
        net.postToJson((String) net.getConstants().get("HOST"), bridgeMap("a", "b"), bridgeMap("url", "welfare.v1.nothing", "type", "try"), unknown);
        TestPromise noUrl = new TestPromise();
        // The empty URL is never awaited, because the promise is rejected before otherRequest
        // returns.
        net.otherRequest("GET", "", null, noUrl);
        await(() -> unknown.settled);

        assertEquals("service_not_found", unknown.code);
        assertEquals("请求地址为空", noUrl.message);
    }
}
