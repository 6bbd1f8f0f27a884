/*
 * Static screen-metric helpers that share cached class fields. init fills width, height, density
 * and scaled density once, and the dp, sp and px converters read those cached values, so init must
 * run before them. Status bar and navigation bar heights are read from internal dimension ids
 * through reflection, and the action bar size from the theme. Each is kept in its own field, where
 * zero means not loaded or failed. Two small geometry helpers grow a Rect and test whether a point
 * lies strictly inside one.
 */
package com.qx.permission.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtil {

    private ScreenUtil() {
        
    }

    // / Screen param
    private static boolean initialized;
    /**
     * Width and height use zero as a not-yet-loaded marker, so the lazy getters below refill them
     * whenever they are still zero.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static float density;
    private static float scaledDensity;
    private static int statusBarHeight;
    private static int navigationBarHeight;
    private static int actionBarSize;

    /**
     * Rounds by adding 0.5 and truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px;
     * before init density is 0, so this returns 0.
     */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 将dp值转换为px值
     */
    public static float dpToPxFloat(Resources res, float dpValue) {
        // Unlike dpToPx, reads density from the passed Resources instead of the cached field and
        // keeps the fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, res.getDisplayMetrics());
    }

    public static Rect expandRect(Rect rect, int size) {
        // Grows every side by size, e.g. (10,10,20,20) with size 5 becomes (5,5,25,25); a negative
        // size shrinks it, and the input rect is not modified.
        return new Rect(rect.left-size, rect.top-size, rect.right+size, rect.bottom+size);

    }

    public static int getActionBarSize(Activity activity) {

        TypedValue tv = new TypedValue();
        // Resolved once and cached; if the theme lacks the attribute the field stays 0 and the
        // lookup is retried on the next call.
        if (actionBarSize == 0) {
            if (Build.VERSION.SDK_INT >= 11) {
                if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
                }
            } else {
                if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
                    actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data,activity.getResources().getDisplayMetrics());
                }
            }
        }

        return actionBarSize;
    }


    // 考虑虚拟按钮
    public static int getRealScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;



        int heightPixels = 0;
        try {
            // Asks Display.getRealMetrics through reflection for the full display height,
            // including the virtual button area; if that fails the result is 0.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
            method.invoke(display, dm);
            heightPixels = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Overwrites the shared cache even with 0 on failure, in which case getScreenHeight later
        // falls back to the height from resources.
        screenHeight = heightPixels;

        return heightPixels;
    }

    public static int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public static int getScreenHeight(Resources resources) {
        if (screenHeight == 0) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }


    public static int getScreenWidth(Resources resources) {
        if (screenWidth == 0) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    public static int getStatusBarHeight(Context context) {


        // This local shadows the cached field, so this lookup never changes
        // getCachedStatusBarHeight; loadStatusBarHeight is what fills that.
        int statusBarHeight = 0;
        try {
            // The internal dimen field holds a resource id, which is turned into pixels with the
            // caller's resources; any failure yields 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getCachedStatusBarHeight() {
        return statusBarHeight;
    }

    public static int getDimensionPixelSizeAdjusted(Resources resources, int dimenId) {
        if (Build.VERSION.SDK_INT >= 22) {
            // On API 22 and above the cached status bar height is added, e.g. a 48 px dimen plus a
            // 24 px status bar gives 72; it adds 0 if loadStatusBarHeight has not run.
            return  resources.getDimensionPixelSize(dimenId) + ScreenUtil.getCachedStatusBarHeight();
        } else {
            return  resources.getDimensionPixelSize(dimenId);
        }
    }

    public static void setActionBarSize(int actionBarSize) {
        ScreenUtil.actionBarSize = actionBarSize;
    }

    public static void loadNavigationBarHeight(Context context) {
        Class localClass;
        try
        {
            localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            Field localField = localClass.getField("navigation_bar_height");
            // Same reflective lookup as for the status bar; on failure navigationBarHeight keeps
            // its previous value, 0 if never loaded.
            int resId = Integer.parseInt(localField.get(localObject).toString());
            navigationBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }

    }

    public static void init(Activity activity) {
        if (!initialized) {
            initialized = true;
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            // Replaces the display-metrics height with the real height; if reflection fails this
            // leaves 0 and getScreenHeight refills it lazily.
            screenHeight = getRealScreenHeight(activity);
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            density = activity.getResources().getDisplayMetrics().density;
            scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    public static void loadStatusBarHeight(Context context) {


        Class localClass;
        try
        {
            localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            Field localField = localClass.getField("status_bar_height");
            int resId = Integer.parseInt(localField.get(localObject).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public static int pxToDp(float pxValue) {
        // Divides by the cached density, so init must run first; e.g. 28 px at density 2.75 gives
        // 10.18 + 0.5, truncated to 10 dp.
        return (int) (pxValue / density + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        // The context argument is not read; the scaledDensity cached by init alone decides the
        // result.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static float spToPxFloat(Resources res, int spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, res.getDisplayMetrics());
    }

    public static boolean isPointInRect(float x, float y, Rect rect) {

        // Strict comparisons count points on an edge as outside, e.g. x equal to rect.left returns
        // false.
        if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom ) return true;
        return false;
    }
}
