/*
 * Returns true only when the build brand is exactly "nubia" and the model is NX611J or NX609J; all
 * comparisons are case-sensitive.
 */
package com.qx.app.utils;

import android.os.Build;

public class NubiaDeviceUtil {

    public static boolean isNubiaNx611Or609() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if ("nubia".equals(brand) && "NX611J".equals(model) || "nubia".equals(brand) && "NX609J".equals(model)) {
            return true;
        }
        return false;
    }
}
