package com.qx.base.utils;

import android.content.Context;

import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;

import java.io.File;

/**
 * Folders of the app on external storage (internal storage when none is mounted).
 */
public class SdcardUtils {

    /** The folder that the log files are written to. */
    public static File getLogoDir() {
        return dir(AppConfig.QX_LOG);
    }

    /** The folder for zipped logs waiting to be sent (outside the log folder, so a zip never holds itself). */
    public static File getLogoTempDir() {
        return dir(AppConfig.QX_LOG + "Temp");
    }

    private static File dir(String name) {
        Context context = BaseApplication.getContext();
        // This is null when no external storage is mounted, so the app's internal files folder is
        // used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        // The folder is made when missing, so callers can write into it without checking first.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
