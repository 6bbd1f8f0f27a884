/*
 * Each isXxxDevice tells whether this phone belongs to one push vendor by asking isMaker to
 * compare the build's manufacturer and brand against that vendor's names.
 */
package com.obtaren.eapushsdk.utils;

import android.os.Build;

/**
 * Tells the phone maker from Build.MANUFACTURER (and BRAND), to pick its push service.
 */
public class DeviceUtil {

    /**
     * Returns true when any name equals MANUFACTURER or BRAND, ignoring case. It needs a
     * whole-string match, so "Redmi" matches but "Redmi Note" does not.
     */
    private static boolean isMaker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomiDevice() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isOppoDevice() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isMeizuDevice() {
        return isMaker("meizu");
    }

    public static boolean isHuaweiDevice() {
        return isMaker("huawei", "honor");
    }

    public static boolean isVivoDevice() {
        return isMaker("vivo");
    }
}
