/*
 * Robolectric shadows that keep the contents of the bridge's native maps and arrays in Java
 * collections. The writable shadows fill a LinkedHashMap or ArrayList through put and push calls,
 * and the readable shadows hand those same collections back through the import methods the bridge
 * reads. Each shadow extends the one for the parent class, so a WritableNativeMap's puts and its
 * reads share one values field, and likewise for arrays. typeOf gives the ReadableType of each
 * element, and plain turns nested native maps and arrays into plain Java maps and lists for
 * toString.
 */
package com.qx.qmflh.module;

import com.alibaba.fastjson.JSON;
import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge's native maps and arrays (what JS hands to a module, and what Arguments.createMap
 * makes) hold their data in C++. On the JVM these shadows hold it in Java instead.
 */
public class BridgeShadows {

    /**
     * Any value that is not null, Boolean, Number, String or NativeMap is reported as Array, which
     * covers the NativeArray objects stored by putNativeArray and pushNativeArray.
     */
    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        // Ints are stored as Double, so every number stored through these shadows lands here.
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        return value instanceof NativeMap ? ReadableType.Map : ReadableType.Array;
    }

    /** The value as plain Java maps and lists. */
    static Object plain(Object value) {
        // A native map or array is first swapped for its shadow's collection; any other value
        // passes through as it is.
        Object data = value instanceof NativeMap ? ((ShadowNativeMap) Shadow.extract(value)).values
                : value instanceof NativeArray ? ((ShadowNativeArray) Shadow.extract(value)).values : value;
        if (data instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                // Recursion flattens maps and arrays nested at any depth, and LinkedHashMap keeps
                // the key order.
                map.put((String) e.getKey(), plain(e.getValue()));
            }
            return map;
        }
        if (data instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) data) {
                list.add(plain(item));
            }
            return list;
        }
        return data;
    }

    @Implements(NativeMap.class)
    public static class ShadowNativeMap {
        /**
         * Insertion order lets importKeys, importValues and importTypes walk the same map and line
         * up index by index, pairing each key with its value and type.
         */
        final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Empty in place of the class's static initializer, so loading the class runs none of its
         * native setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        public String toString() {
            // The content, flattened by plain, is wrapped under a NativeMap key and rendered as
            // JSON by fastjson.
            return JSON.toJSONString(Collections.singletonMap("NativeMap", plain(values)));
        }
    }

    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap extends ShadowNativeMap {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected String[] importKeys() {
            return values.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return values.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            // One type per value, in the same order importValues returns them.
            List<Object> types = new ArrayList<>();
            for (Object value : values.values()) {
                types.add(typeOf(value));
            }
            return types.toArray();
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        public void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Implementation
        public void putInt(String key, int value) {
            // Widened to Double, as putDouble stores, so numbers in a map have one type whichever
            // put wrote them.
            values.put(key, (double) value);
        }

        @Implementation
        public void putNull(String key) {
            // The key stays with a null value, which typeOf reports as Null.
            values.put(key, null);
        }

        @Implementation
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, WritableNativeMap value) {
            // The nested native map itself is stored; plain and typeOf recognise it later through
            // its shadow.
            values.put(key, value);
        }

        @Implementation
        protected void putNativeArray(String key, WritableNativeArray value) {
            values.put(key, value);
        }

        @Implementation
        protected void mergeNativeMap(ReadableNativeMap source) {
            // Entries of the source's shadow are copied in; a key present in both takes the
            // source's value, as Map.putAll does.
            values.putAll(((ShadowNativeMap) Shadow.extract(source)).values);
        }
    }

    @Implements(NativeArray.class)
    public static class ShadowNativeArray {
        final List<Object> values = new ArrayList<>();

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        public String toString() {
            return JSON.toJSONString(plain(values));
        }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray extends ShadowNativeArray {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected Object[] importArray() {
            // The same list backs importTypeArray, so values and types line up by index.
            return values.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            List<Object> types = new ArrayList<>();
            for (Object value : values) {
                types.add(typeOf(value));
            }
            return types.toArray();
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        public void pushNull() {
            values.add(null);
        }

        @Implementation
        public void pushBoolean(boolean value) {
            values.add(value);
        }

        @Implementation
        public void pushDouble(double value) {
            values.add(value);
        }

        @Implementation
        public void pushInt(int value) {
            // Widened to Double like putInt, so ints and doubles pushed alike read back as one
            // type.
            values.add((double) value);
        }

        @Implementation
        public void pushString(String value) {
            values.add(value);
        }

        @Implementation
        protected void pushNativeArray(WritableNativeArray value) {
            values.add(value);
        }

        @Implementation
        protected void pushNativeMap(WritableNativeMap value) {
            values.add(value);
        }
    }
}
