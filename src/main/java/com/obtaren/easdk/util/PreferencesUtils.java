/*
 * Thin wrappers over one private SharedPreferences file, looked up by its fixed name on every
 * call. Each write uses commit, which saves to disk before returning and reports whether the save
 * worked, so writes block the calling thread.
 */
package com.obtaren.easdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "obtaren_ea_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Removing a key that isn't there still commits and returns the commit's result.
     */
    public static boolean remove(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }
}
