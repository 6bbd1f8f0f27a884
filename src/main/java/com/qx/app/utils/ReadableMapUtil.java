/*
 * Reads a string from a React Native map, returning "" instead of null when the read throws or
 * yields null.
 */
package com.qx.app.utils;

import com.facebook.react.bridge.ReadableMap;

public class ReadableMapUtil {

    public static String getStringOrEmpty(ReadableMap map, String key) {
        String value = "";
        try {
            value = map.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (value == null) {
            value = "";
        }
        return value;
    }

}
