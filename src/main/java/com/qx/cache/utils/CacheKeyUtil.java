package com.qx.cache.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/** Cache keys of requests: the same address, headers and parameters give the same key. */
public class CacheKeyUtil {

    /**
     * The full URL (baseUrl + url when url is relative), then the headers and the parameters
     * sorted by name, e.g. "https://h/a?x=1|h:k=v".
     */
    public static String buildCacheKey(String baseUrl, String url, Map<String, String> headers, Map<String, String> params) {
        StringBuilder key = new StringBuilder();
        // An absolute url ignores baseUrl.
        if (url != null && url.contains("://")) {
            key.append(url);
        } else {
            key.append(TextUtils.isEmpty(baseUrl) ? "" : baseUrl).append(url == null ? "" : url);
        }
        key.append('?');
        append(key, params);
        key.append("|h:");
        append(key, headers);
        return key.toString();
    }

    private static void append(StringBuilder key, Map<String, String> map) {
        // A null map adds nothing, so it gives the same key as an empty one.
        if (map == null) {
            return;
        }
        boolean first = true;
        // Sorting by name makes the key independent of the order of insertion. Null entries go
        // first because TreeMap rejects null keys.
        for (Map.Entry<String, String> entry : new TreeMap<>(MapUtil.removeMapNullKey(map)).entrySet()) {
            if (!first) {
                key.append('&');
            }
            key.append(entry.getKey()).append('=').append(entry.getValue());
            first = false;
        }
    }
}
