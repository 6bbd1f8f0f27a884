package com.qx.cache.utils;

import com.qx.cache.model.NetHeader;
import com.qx.cache.model.NetParam;

import java.util.LinkedHashMap;
import java.util.Map;

/** Drops entries whose key or value is null, which headers and parameters can't carry. */
public class MapUtil {

    public static Map<String, String> removeMapNullKey(Map<String, String> map) {
        // Always a new map, never null. The caller's map is left unchanged and the order is kept.
        Map<String, String> clean = new LinkedHashMap<>();
        if (map == null) {
            return clean;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Empty strings are kept; only nulls are dropped.
            if (entry.getKey() != null && entry.getValue() != null) {
                clean.put(entry.getKey(), entry.getValue());
            }
        }
        return clean;
    }

    /** A NetHeader giving what {@code header} gives, without null keys or values. */
    public static NetHeader removeNetHeadersNullKey(final NetHeader header) {
        // The wrapped NetHeader is asked again and filtered on every call, so changing values
        // still come through.
        return header == null ? null : new NetHeader() {
            @Override
            public Map<String, String> generateHeaders() {
                return removeMapNullKey(header.generateHeaders());
            }
        };
    }

    /** A NetParam giving what {@code param} gives, without null keys or values. */
    public static NetParam removeNetParamNullKey(final NetParam param) {
        // The wrapped NetParam is asked again and filtered on every call, so changing values still
        // come through.
        return param == null ? null : new NetParam() {
            @Override
            public Map<String, String> generateParams() {
                return removeMapNullKey(param.generateParams());
            }
        };
    }
}
