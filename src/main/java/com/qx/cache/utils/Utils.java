package com.qx.cache.utils;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Returns its argument so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }

    /**
     * The class that {@code type} stands for: a class itself, the raw class of a parameterized
     * type, an array class, or for a type variable or wildcard the class of its bound number
     * {@code i} (the first when there are fewer).
     */
    public static Class<?> getClass(Type type, int i) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getClass(((ParameterizedType) type).getRawType(), i);
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getClass(((GenericArrayType) type).getGenericComponentType(), i);
            // The zero-length array exists only to get the array class. For example, T[] with T
            // extends Number gives Number[].class.
            return Array.newInstance(component, 0).getClass();
        }
        Type[] bounds = type instanceof TypeVariable ? ((TypeVariable<?>) type).getBounds()
                : type instanceof WildcardType ? ((WildcardType) type).getUpperBounds() : new Type[0];
        // Any Type other than a class, parameterized, array, variable or wildcard type ends here
        // as Object.
        if (bounds.length == 0) {
            return Object.class;
        }
        // An out-of-range i falls back to the first bound, and nested lookups always use bound 0.
        // For <T extends Number & Runnable>, i=1 gives Runnable and i=5 gives Number.
        return getClass(bounds[i < bounds.length ? i : 0], 0);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of {@code text}. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "& 0xff" stops negative bytes from sign-extending, and %02x pads each byte to
                // two digits, so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
