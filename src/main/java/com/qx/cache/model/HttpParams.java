package com.qx.cache.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a request (query of a GET, form fields of a POST), in the order they were put.
 */
public class HttpParams {
    /**
     * Public: putting into the map directly skips the null checks of put.
     */
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            // A null key or value is dropped without notice. Putting an existing key replaces its
            // value and keeps its first position.
            urlParamsMap.put(key, value);
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            put(params.urlParamsMap);
        }
    }

    public void put(Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
