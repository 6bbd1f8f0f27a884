/*
 * Runs the JavaScript task QxTask in a headless React Native service and passes the start intent's
 * extras as the task's data. On Android 8 and later it keeps the service in the foreground with a
 * silent notification.
 */
package com.qx.qmflh.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.qx.qmflh.R;

/**
 * 后台服务
 */
public class MyTaskService extends HeadlessJsTaskService {

    //在后台执行的任务配置
    @Override
    protected @Nullable HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        // Without extras no config is returned, so no task starts. Otherwise the task gets 5000 ms
        // and may also run while the app is in the foreground.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return new HeadlessJsTaskConfig("QxTask", Arguments.fromBundle(extras),5000,true);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //开启服务
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This is done before super starts the task, so startForeground is called soon after the
        // service starts. Importance none keeps the notification silent. Creating a channel whose
        // id already exists does nothing harmful. 2 is this service's notification id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("qx_service", "全民福利会", NotificationManager.IMPORTANCE_NONE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, "qx_service")
                    .setContentTitle("全民福利会")
                    .setContentText("正在运行...")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
            startForeground(2, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
