package com.qx.cache.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qx.base.entity.LoginResult;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The sign headers of a gateway request. sign = MD5 of "method&params&timestamp&key", where params
 * are the request's scalar parameters sorted by name as "name=value" joined by "&" (objects,
 * arrays and nulls are left out) and key is the login's hippopotmus ("" without a login).
 */
public class SignUtil {
    public static final String HEADER_SESSION_ID = "sessionId";
    public static final String HEADER_TIMESTAMP = "timestamp";
    public static final String HEADER_SIGN = "sign";

    /**
     * @param params the request's "param"
     * @param code   the gateway method (serviceUrl)
     * @return the headers: timestamp, sign, and sessionId when there is a login
     */
    public static Map<String, Object> handleString(Map<String, Object> params, String code, LoginResult.LoginData loginData) {
        // A null params, or a tree that is not a JSON object, signs as an empty parameter set.
        JsonElement tree = params == null ? null : new Gson().toJsonTree(params);
        return sign(tree instanceof JsonObject ? (JsonObject) tree : new JsonObject(), code, loginData);
    }

    /** handleString for a "param" already in JSON form. */
    public static Map<String, Object> sign(JsonObject params, String code, LoginResult.LoginData loginData) {
        // One timestamp goes into both the header and the signed text, so it must be read only
        // once.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // With no login or no hippopotmus the key is "", so the signed text ends in "&". Example:
        // code "m", params {b:"2", a:"1"}, timestamp T, no login signs "m&a=1&b=2&T&".
        String key = loginData == null || loginData.getHippopotmus() == null ? "" : loginData.getHippopotmus();
        Map<String, Object> headers = new HashMap<>();
        if (loginData != null && loginData.getSessionId() != null) {
            headers.put(HEADER_SESSION_ID, loginData.getSessionId());
        }
        headers.put(HEADER_TIMESTAMP, timestamp);
        headers.put(HEADER_SIGN, Utils.md5(code + "&" + scalars(params) + "&" + timestamp + "&" + key));
        return headers;
    }

    private static String scalars(JsonObject params) {
        // TreeMap orders names by case-sensitive String order, so "B" sorts before "a".
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
            // JsonNull is not a primitive, so JSON nulls are dropped here along with objects and
            // arrays.
            if (!entry.getValue().isJsonPrimitive()) {
                continue;
            }
            // The separator goes only between kept entries. No scalars gives "", and the signed
            // text then holds "&&".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue().getAsString());
        }
        return sb.toString();
    }
}
