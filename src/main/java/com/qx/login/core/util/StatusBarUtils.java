/*
 * Fluent status-bar helper, created per activity by with(). setColor has to come before init,
 * because init applies the stored color. init lays content out under the status bar and colors the
 * bar. The text-color methods switch between dark and light status-bar text on API 23 and later.
 * The padding variant also pushes the content view down by the bar's height. The text-color
 * methods act on the activity passed to them, not the one given to with().
 */
package com.qx.login.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到状态栏下，状态栏着色，文字深浅可选
 */
public class StatusBarUtils {
    private final Activity activity;
    /**
     * Transparent unless setColor was called before init.
     */
    private int color = Color.TRANSPARENT;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setColor(int color) {
        this.color = color;
        return this;
    }

    public StatusBarUtils init() {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent flag is off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Adds the layout flags to the existing visibility bits instead of replacing them, so
        // other flags already set are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        return this;
    }

    /**
     * @param dark true：深色文字（浅色状态栏）
     */
    public StatusBarUtils setStatusTextColor(boolean dark, Activity activity) {
        // The light-status-bar flag exists only from API 23, so on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the LIGHT_STATUS_BAR bit is set or cleared; every other visibility bit is kept.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        return this;
    }

    /**
     * 同上，并让内容让出状态栏的高度
     */
    public StatusBarUtils setStatusTextColorAndPaddingTop(boolean dark, Activity activity) {
        setStatusTextColor(dark, activity);
        View content = activity.findViewById(android.R.id.content);
        // The top padding is replaced rather than added to, so calling this twice does not double
        // the offset.
        content.setPadding(content.getPaddingLeft(), getStatusBarHeight(activity), content.getPaddingRight(), content.getPaddingBottom());
        return this;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A framework dimension looked up by name; if it is not found, the height is 0 and no
        // padding is added.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
