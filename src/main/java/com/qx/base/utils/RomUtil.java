/*
 * Detects one phone maker by comparing the build's manufacturer or brand, ignoring case.
 */
package com.qx.base.utils;

import android.os.Build;

/**
 * The phone maker's system.
 */
public class RomUtil {

    public static boolean isSmartisan() {
        return "smartisan".equalsIgnoreCase(Build.MANUFACTURER) || "smartisan".equalsIgnoreCase(Build.BRAND);
    }
}
