// Stand-in backend (BackendServer): one gateway call as a handler reads it.
package com.qx.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A gateway call: its type (relax, restrict, try), method (serviceUrl), param, headers and the
 * session it was signed with (null when none; always set for restrict).
 */
public final class Call {
    public final BackendServer server;
    public final String type;
    public final String method;
    public final JsonObject param;
    public final Map<String, String> headers;
    public final Session session;

    Call(BackendServer server, String type, String method, JsonObject param, Map<String, String> headers, Session session) {
        this.server = server;
        this.type = type;
        this.method = method;
        this.param = param;
        this.headers = headers;
        this.session = session;
    }

    /** The session, or the unauthorized answer when the call has none (for "try" methods). */
    public Session requireSession() {
        if (session == null) {
            throw new GatewayError(GatewayError.UNAUTHORIZED, "请先登录");
        }
        return session;
    }

    public boolean has(String key) {
        JsonElement e = param.get(key);
        return e != null && !e.isJsonNull();
    }

    /** A parameter as text; param_error when it is missing. */
    public String string(String key) {
        if (!has(key)) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "缺少参数 " + key);
        }
        JsonElement e = param.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String string(String key, String fallback) {
        return has(key) ? string(key) : fallback;
    }

    public int integer(String key, int fallback) {
        return has(key) ? param.get(key).getAsInt() : fallback;
    }

    public long number(String key, long fallback) {
        return has(key) ? param.get(key).getAsLong() : fallback;
    }

    public boolean bool(String key, boolean fallback) {
        return has(key) ? param.get(key).getAsBoolean() : fallback;
    }

    /** The whole param read into {@code type}. */
    public <T> T param(Class<T> type) {
        return new Gson().fromJson(param, type);
    }
}
