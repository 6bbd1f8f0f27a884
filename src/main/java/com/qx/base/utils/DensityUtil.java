/*
 * Converts dp to pixels by the display density.
 */
package com.qx.base.utils;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 1.5 dp at density 3 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
