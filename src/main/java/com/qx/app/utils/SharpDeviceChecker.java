/*
 * Reports whether Build.BRAND and Build.MODEL exactly, and case-sensitively, equal "SHARP" and
 * "FS8010". An empty brand or model gives false.
 */
package com.qx.app.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * 判断是否为夏普 FS8010 机型
 */
public class SharpDeviceChecker {
    public static boolean isSharpFs8010() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            return false;
        }
        if (brand.equals("SHARP") && model.equals("FS8010")) {
            return true;
        }
        return false;
    }
}
