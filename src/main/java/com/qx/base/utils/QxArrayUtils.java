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

    /**
     * With all true: whether every collection is empty; with all false: whether any one is.
     */
    public static boolean isEmpty(boolean all, Collection<?>... collections) {
        for (Collection<?> collection : collections) {
            // Stops at the first collection that disagrees with all: with all true, a non-empty
            // one gives false; with all false, an empty one gives true. With no collections, the
            // result is all itself.
            if (isEmpty(collection) != all) {
                return !all;
            }
        }
        return all;
    }

    /** Lists handed on as one array (isEmpty(new List[]{list})): whether every one is empty. */
    public static boolean isEmpty(Collection<?>... collections) {
        // A null array throws NullPointerException in the loop; an empty one gives true.
        return isEmpty(true, collections);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
