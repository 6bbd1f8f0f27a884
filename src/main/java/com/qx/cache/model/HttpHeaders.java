/*
 * Holds a request's headers in insertion order. Headers can be added singly, from another
 * HttpHeaders, or from a map, and any pair with a null name or value is dropped. It also derives
 * default Accept-Language and User-Agent values from the device.
 */
package com.qx.cache.model;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The headers of a request, in the order they were put.
 */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** The device's language, e.g. "zh-CN,zh;q=0.8" (a language alone gives "en;q=0.8"). */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // With no language the result is empty rather than a weight with nothing before it.
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? language + ";q=0.8" : language + "-" + country + "," + language + ";q=0.8";
    }

    /** The system's HTTP agent, empty when the platform sets none. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            // A name already present keeps its place in the order but takes the new value.
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            put(headers.headersMap);
        }
    }

    public void put(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public void remove(String key) {
        headersMap.remove(key);
    }

    public void clear() {
        headersMap.clear();
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
