/*
 * Reports whether the device's build brand and model identify a Meizu 16th, returning false when
 * either value is empty.
 */
package com.qx.app.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelUtil {

    public static boolean isMeizu16th() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            return false;
        }

        // The brand is lowercased before comparing, but the model must be exactly "16th", so
        // "16TH" fails.
        if (brand.toLowerCase().equals("meizu") && model.equals("16th")) {
            return true;
        }
        return false;
    }

}
