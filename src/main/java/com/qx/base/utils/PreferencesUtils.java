/*
 * Wraps one private SharedPreferences file, opened through the application context on every call,
 * with typed reads and writes. Every write uses commit, so it blocks until the value is written
 * and returns whether that worked. put picks the editor method from the value's runtime type.
 */
package com.qx.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one SharedPreferences file shared by every part of the app.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "qx_preferences";

    /**
     * Going through the application context keeps the preferences from holding on to the caller's
     * activity.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Long, Float or Boolean under its own type; anything else as its text. */
    public static boolean put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings, Doubles and other objects are stored as their text, so 1.5 as a Double
            // reads back only through getString as "1.5"; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Reading a key stored under another type throws ClassCastException, e.g. getString on a value
     * put as an Integer.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean remove(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }

    /**
     * Empties the whole shared file, including the keys of every other part of the app.
     */
    public static boolean clear(Context context) {
        return prefs(context).edit().clear().commit();
    }
}
