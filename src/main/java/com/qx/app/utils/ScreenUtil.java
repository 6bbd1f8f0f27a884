/*
 * Caches screen, bar and density values in static fields and converts between dp, sp and px.
 * initScreenMetrics, initStatusBarHeight and initNavigationBarHeight fill the caches. The cached
 * getters and the density-based converters depend on those calls having run first. Bar heights are
 * read by reflection from the platform's internal dimen resources; any failure is logged and 0 is
 * used.
 */
package com.qx.app.utils;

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
    /**
     * 屏幕宽度
     */
    private static int screenWidth = 0;

    /**
     * 屏幕高度
     */
    private static int screenHeight = 0;

    /**
     * 状态栏的高度
     */
    private static int statusBarHeight = 0;

    /**
     * 底部导航栏的高度
     */
    private static int navigationBarHeight = 0;

    /**
     * ActionBar的高度
     */
    private static int actionBarHeight = 0;

    /**
     * Set only by initScreenMetrics, together with scaledDensity, which only pxToSp reads.
     */
    private static float density = 0;

    private static float scaledDensity = 0;

    /**
     * Makes initScreenMetrics run once per process; later calls, even from another Activity, keep
     * the first values.
     */
    private static boolean initialized = false;

    private ScreenUtil() {
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest. At density 3.0, 10 dp
        // gives 30.5 and then 30 px; at density 1.5, 1.5 dp gives 2.75 and then 2 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dp
     * @return
     */
    public static float dpToPxFloat(Resources resources, float dp) {
        // Needs no init call, since it reads density from the given resources and keeps the
        // fraction.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static Rect expandRect(Rect rect, int dis) {
        // Grows every side by dis: (10,10,20,20) with dis 5 becomes (5,5,25,25). A negative dis
        // shrinks the rect.
        return new Rect(rect.left - dis, rect.top - dis, rect.right + dis, rect.bottom + dis);
    }

    public static int getActionBarHeight(Activity activity) {
        // Resolved from the theme's actionBarSize and cached. If the attribute does not resolve,
        // the value stays 0 and is looked up again on the next call.
        if (actionBarHeight == 0) {
            TypedValue typedValue = new TypedValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
                }
            } else {
                if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
                }
            }
        }
        return actionBarHeight;
    }


    // 这种方法可以用来获取到真实的高度
    public static int getRealScreenHeight(Activity activity) {
        int H = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        Class c;
        try {
            //包括导航栏
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // Calls Display.getRealMetrics through reflection, giving the full height including
            // the navigation bar; on any failure H stays 0.
            method.invoke(display, dm);
            H = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also overwrites the shared screenHeight cache, so getScreenHeight returns this value
        // afterwards, or refills the cache when the value is 0.
        screenHeight = H;
        return screenHeight;
    }

    public static int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public static int getScreenHeight(Resources resources) {
        // Filled lazily only when still 0, so any earlier value from initScreenMetrics or
        // getRealScreenHeight takes precedence.
        if (screenHeight == 0)
            screenHeight = resources.getDisplayMetrics().heightPixels;

        return screenHeight;
    }

    public static int getScreenWidth(Resources resources) {
        if (screenWidth == 0)
            screenWidth = resources.getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int statusBarHeight = 0;
        try {
            // Looks up the internal status_bar_height dimen id by reflection and resolves it
            // through the app's resources. Unlike initStatusBarHeight, the result is returned
            // rather than cached, and is 0 on failure.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightCached() {
        return statusBarHeight;
    }

    // API 22及以上时在尺寸上加上状态栏高度
    public static int getDimensionPixelSizeCompat(Resources resources, int id) {
        // The cached status bar height added here is 0 unless initStatusBarHeight has run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            return resources.getDimensionPixelSize(id) + getStatusBarHeightCached();

        return resources.getDimensionPixelSize(id);
    }

    public static void setActionBarHeight(int height) {
        actionBarHeight = height;
    }

    public static void initNavigationBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();

            // On failure, the cached navigation bar height keeps its previous value.
            field = c.getField("navigation_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            navigationBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

    public static void initScreenMetrics(Activity activity) {
        if (!initialized) {
            initialized = true;
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            // The real height replaces the metrics height just read; if reflection fails,
            // screenHeight ends as 0.
            screenHeight = getRealScreenHeight(activity);
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            density = activity.getResources().getDisplayMetrics().density;
            scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    public static void initStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static int pxToDp(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        // Divides by scaledDensity to convert px to sp.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     *
     * @param resources
     * @param spSize
     * @return
     */
    public static float spToPxFloat(Resources resources, int spSize) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spSize, resources.getDisplayMetrics());
    }


    public static boolean isPointInRect(float x, float y, Rect rect) {
        // Uses strict comparisons, so a point exactly on an edge counts as outside.
        return x > rect.left && x < rect.right && y > rect.top && y < rect.bottom;
    }
}
