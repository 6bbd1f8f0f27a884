/*
 * Moves data between React Native bridge maps, plain Java maps and Bundles. The typed getters
 * catch read errors and return a fixed default for a null map, a missing key or a failed read.
 * toBundle goes through toMap, which rebuilds a Java map by parsing the native map's text form
 * with fastjson.
 */
package com.qx.app.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ReactMapUtils {
    public static WritableMap toWritableMap(Map<String, ?> data) {
        WritableMap writableMap = Arguments.createMap();
        // Copying into a raw HashMap lets makeNativeMap take the data. If conversion fails, the
        // empty map made above is returned.
        HashMap hashMap = new HashMap(data);
        try {
            writableMap = Arguments.makeNativeMap(hashMap).copy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writableMap;
    }

    /**
     * A missing key gives null here. getBoolean, getDouble, getInt and getString fall back the
     * same way, to false, 0.0, -1 and "".
     */
    public static ReadableArray getReadableArray(ReadableMap para, String key) {
        ReadableArray readableArray = null;
        if(para != null && para.hasKey(key)) {
            try {
                readableArray = para.getArray(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return readableArray;
    }

    public static boolean getBoolean(ReadableMap para, String key) {
        boolean result = false;
        if(para != null && para.hasKey(key)) {
            try {
                result = para.getBoolean(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static double getDouble(ReadableMap para, String key) {
        double result = 0.0d;
        if(para != null && para.hasKey(key)) {
            try {
                result = para.getDouble(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int getInt(ReadableMap para, String key) {
        // The default is -1, so a missing key cannot be told apart from a stored -1.
        int result = -1;
        if(para != null && para.hasKey(key)) {
            try {
                result = para.getInt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static ReadableMap getReadableMap(ReadableMap para, String key) {
        ReadableMap readableMap = null;
        // Unlike the other getters there is no hasKey check. The map's own getMap result is
        // returned, or null after an exception.
        if(para == null) return null;
        try {
            readableMap = para.getMap(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readableMap;
    }

    public static String getString(ReadableMap para, String key) {
        String result = "";
        if (para != null && para.hasKey(key)) {
            try {
                result = para.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        if (readableMap == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry :
                toMap(readableMap).entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null values are skipped. Types not listed below, such as nested maps and lists, are
            // left out of the Bundle.
            if(value == null) continue;
            if(value instanceof Double) {
                bundle.putDouble(key, (double)value) ;
            } else if(value instanceof Float) {
                bundle.putFloat(key, (float)value);
            } else if(value instanceof Long) {
                bundle.putLong(key, (long)value);
            } else if (value instanceof Short) {
                bundle.putShort(key, (short)value);
            } else if(value instanceof Integer) {
                bundle.putInt(key, (int)value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if(value instanceof Boolean) {
                bundle.putBoolean(key, (boolean) value);
            } else if(value instanceof BigDecimal) {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;

    }

    public static Map<String, Object> toMap(ReadableMap para) {
        if(para == null) {
            return new HashMap<>();
        }
        // The map must be a ReadableNativeMap. Its toString text is parsed as JSON, and the values
        // are taken from its top-level "NativeMap" entry.
        String jsonOrigin = ((ReadableNativeMap) para).toString();
        Map data = JSON.parseObject(jsonOrigin, Map.class);
        // A null parse result gives an empty map.
        if(data == null) return new HashMap<>();
        return (Map<String, Object>) data.get("NativeMap");
    }

    public static WritableMap fromBundle(Bundle bundle) {

        WritableMap writableMap = Arguments.createMap();
        if(bundle == null) return writableMap;
        try {
            // Arguments.fromBundle throws IllegalArgumentException for a value type it cannot
            // convert; the empty map is returned then.
            writableMap = Arguments.fromBundle(bundle);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return writableMap;

    }
}
