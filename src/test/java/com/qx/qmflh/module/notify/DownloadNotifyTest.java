/*
 * Drives the download notification module and reads back notification 0 from the notification
 * manager. initNotify creates the notification, and progress updates its custom layout. Progress
 * 100 switches it to a finished state whose tap intent targets DownloadReceiver.
 */
package com.qx.qmflh.module.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qx.qmflh.R;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

public class DownloadNotifyTest extends ReactModuleTestCase {

    @Test
    public void progressUpdatesTheNotificationAndAFinishedOneInstallsOnTap() {
        resumeActivity();
        DownLoadNotifyModule notify = host.module(new DownLoadNotifyPackage(), DownLoadNotifyModule.class);
        NotificationManager manager = (NotificationManager) host.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notify.initNotify();
        notify.progress(40);
        // Progress updates are posted to the main looper, so it is idled before the notification
        // is read.
        idleMain();
        // The custom RemoteViews layout is applied to a real view tree so that its text and
        // progress bar can be read.
        View shown = shadowOf(manager).getNotification(0).contentView.apply(host.context, new FrameLayout(host.context));
        assertEquals("40%", ((TextView) shown.findViewById(R.id.text_content)).getText().toString());
        assertEquals(40, ((ProgressBar) shown.findViewById(R.id.progress)).getProgress());

        notify.progress(100);
        idleMain();
        Notification done = shadowOf(manager).getNotification(0);
        shown = done.contentView.apply(host.context, new FrameLayout(host.context));
        assertEquals("下载完成，点击安装", ((TextView) shown.findViewById(R.id.text_title)).getText().toString());
        // The content intent is a PendingIntent. Its saved intent names DownloadReceiver and the
        // action that receiver handles.
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("download_notify_click", tap.getAction());
        assertEquals(DownloadReceiver.class.getName(), tap.getComponent().getClassName());
    }
}
