package com.qx.base.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists, maps and arrays.
 */
public class QxArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
