// Stand-in backend (BackendServer): one request to a plain path as a handler reads it.
package com.qx.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A request to a plain path (a third-party host, an upload, the SDK's /push/sdk/*). */
public final class PlainCall {
    public final BackendServer server;
    public final String httpMethod;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] body;

    PlainCall(BackendServer server, String httpMethod, String path, Map<String, String> query,
              Map<String, String> headers, byte[] body) {
        this.server = server;
        this.httpMethod = httpMethod;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON; param_error when it is none. */
    public JsonElement json() {
        try {
            return new JsonParser().parse(text());
        } catch (RuntimeException e) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "body is not JSON");
        }
    }
}
