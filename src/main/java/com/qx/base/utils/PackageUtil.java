package com.qx.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.qx.base.BaseApplication;

/**
 * The app's own package: its version and its system settings page.
 */
public class PackageUtil {

    /** The app's versionName, or "" when the package can't be read. */
    public static String getVersionName() {
        // Needs the application's onCreate to have run; before that the context is null and the
        // name is "".
        Context context = BaseApplication.getContext();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the system's details page of this app (where the user grants permissions). */
    public static void openSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects which app's details page opens, here always this app's.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Started from an activity, so the intent needs no NEW_TASK flag.
        activity.startActivity(intent);
    }
}
