package com.qx.qmflh.module.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qx.qmflh.UpdateManager;

/**
 * Receives the taps and removals of the APK download notification: a tap on a finished download
 * opens the installer on the downloaded APK.
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "download_notify_click";
    public static final String ACTION_REMOVE = "download_notify_remove";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the tap installs. installApk does nothing when no APK is downloaded, for example
        // after a restart left updateData null.
        if (ACTION_CLICK.equals(action)) {
            UpdateManager.getInstance().installApk();
        } else if (ACTION_REMOVE.equals(action)) {
            // A removal only logs; the downloaded APK stays in the cache.
            Log.i(DownLoadNotifyModule.TAG, "download notification removed");
        }
    }
}
