package com.qx.qmflh.splash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.qx.qmflh.R;

/**
 * The launch view over a React Native screen while its JS starts: a full-screen dialog, closed
 * after the given time or earlier by JS (QXRouter.closeLaunchView).
 */
public class SplashDialogHelper {

    /**
     * Holds at most one launch view; showing a new one first closes the old one.
     */
    private static Dialog splashDialog;

    public static void showFullscreen(Activity activity, int millis) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss(activity);
        Dialog dialog = new Dialog(activity, R.style.SplashScreen_Fullscreen);
        dialog.setContentView(R.layout.splash_screen);
        dialog.setCancelable(false);
        dialog.setOwnerActivity(activity);
        dialog.show();
        splashDialog = dialog;
        new Handler(Looper.getMainLooper()).postDelayed(() -> dismiss(activity), millis);
    }

    /** Closes the launch view shown over the activity, if it still shows. */
    public static void dismiss(Activity activity) {
        Dialog dialog = splashDialog;
        // Only the dialog's owner can close it, so a timer left from an earlier activity leaves a
        // newer dialog alone.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            return;
        }
        splashDialog = null;
        // The reference is cleared even when the window is gone; a destroyed activity's dialog is
        // not dismissed.
        if (dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
