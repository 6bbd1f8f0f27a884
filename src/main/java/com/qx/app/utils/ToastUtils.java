/*
 * Shows toasts four ways: a cached application-context toast whose text is swapped, a new
 * application-context toast per call, a new toast on a caller's context, and a cached short toast
 * tied to the first caller's context.
 */
package com.qx.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.qx.qmflh.SophixStubApplication;

public class ToastUtils {
    //0、缓存toast
    private static Context appContext = SophixStubApplication.getInstance().getApplicationContext();
    /**
     * Shared by every cached long and short method. Its duration is fixed at creation because
     * later calls only change the text, so showCachedShortMessage after showCachedLongMessage
     * still shows a long toast.
     */
    private static Toast toast;
    /**
     * Built with the context passed on first use, which it keeps for all later shows.
     */
    private static Toast shortToast;

    public static Toast getCachedToastForResource(int id, int duration) {
        // The resource text is resolved with the application context, which is taken from
        // SophixStubApplication when the class loads.
        return getCachedToast(appContext.getResources().getText(id).toString(), duration);
    }

    public static Toast getCachedToast(String s, int duration) {
        if (toast == null) {
            toast = Toast.makeText(appContext, s, duration);
        } else {
            toast.setText(s);
        }
        return toast;
    }

    //1、每次创建新的toast
    public static Toast makeToastForResource(int id, int duration) {
        return makeToast(appContext.getResources().getText(id).toString(), duration);
    }

    public static Toast makeToast(String s, int duration) {
        return Toast.makeText(appContext, s, duration);
    }

    //2、使用传入的 Context
    public static void showLongMessageIn(Context c, String s) {

        // A null context shows nothing.
        if (c != null) {
            Toast.makeText(c, s, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortMessageIn(Context c, String s) {

        if (c != null) {
            Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
        }
    }

    //3、创建新的
    public static void showLongResource(int id) {
        makeToastForResource(id, Toast.LENGTH_LONG).show();

    }

    public static void showLongMessage(String s) {
        makeToast(s, Toast.LENGTH_LONG).show();
    }

    //4、在原有的基础上修改
    public static void showCachedLongResource(int id) {
        getCachedToastForResource(id, Toast.LENGTH_LONG).show();
    }

    public static void showCachedLongMessage(String s) {
        getCachedToast(s, Toast.LENGTH_LONG).show();
    }

    public static void showCachedShortResource(int id) {
        getCachedToastForResource(id, Toast.LENGTH_SHORT).show();
    }

    public static void showCachedShortMessage(String s) {
        getCachedToast(s, Toast.LENGTH_SHORT).show();
    }

    public static void showShortResource(int id) {
        makeToastForResource(id, Toast.LENGTH_SHORT).show();
    }

    public static void showShortMessage(String s) {
        makeToast(s, Toast.LENGTH_SHORT).show();
    }

    //复用同一个短时 toast 并显示
    public static void showCachedShortMessageIn(Context c, String s) {
        if (shortToast == null) {
            shortToast = Toast.makeText(c, s, Toast.LENGTH_SHORT);
        } else {
            shortToast.setText(s);
        }

        shortToast.show();
    }
}
