/*
 * Asks a system class, loaded by name through the context's class loader, whether display feature
 * 0x01 is supported. It gives false when RomUtil.isSmartisan() is false or when any reflective
 * step throws.
 */
package com.qx.app.utils;

import android.content.Context;

import com.qx.base.utils.RomUtil;

public class SmartisanDisplayUtils {
    private static final int DISPLAY_FEATURE_ID = 0x01;

    // 通过反射查询锤子系统是否支持该显示特性
    public static boolean isSmartisanFeatureSupported(Context context) {
        if (!RomUtil.isSmartisan()) return false;
        boolean result = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class displayUtils = classLoader.loadClass("smartisanos.api.DisplayUtilsSmt");
            result = (boolean) displayUtils.getMethod("isFeatureSupport", int.class).invoke(displayUtils, DISPLAY_FEATURE_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
