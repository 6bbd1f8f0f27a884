/*
 * Exposes a single ongoing download-progress notification to React Native JavaScript under the
 * name "RCTDownloadNotify", drawn with a custom RemoteViews layout. initNotify must run first: it
 * fetches the NotificationManager, builds the Notification and posts it with id 0. progress then
 * changes that same Notification and RemoteViews and posts again under id 0, so the system
 * replaces the shown notification. Both methods switch to the current activity's UI thread and do
 * nothing when no activity is attached. After onCatalystInstanceDestroy, progress calls are
 * ignored until initNotify runs again.
 */
package com.qx.qmflh.module.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.qmflh.R;

public class DownLoadNotifyModule extends ReactContextBaseJavaModule {

    public static final String TAG = "DownLoadNotifyModule";

    /**
     * Static, so every instance shares the context from the most recently constructed module.
     */
    private static ReactApplicationContext reactContext;

    private Notification myNotify;
    private NotificationManager notificationManager;
    /**
     * One RemoteViews is created on first use and then reused, so views set in initNotify stay in
     * later updates unless progress overwrites them.
     */
    private RemoteViews rv = null;

    private RemoteViews getRvView() {
        if (rv == null) {
            rv = new RemoteViews(reactContext.getPackageName(), R.layout.notify_download_layout);
        }
        return rv;
    }

    public DownLoadNotifyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RCTDownloadNotify";
    }

    /**
     * On API 26 and above this registers channel "2", the id the builder in initNotify uses, with
     * low importance; below API 26 it does nothing.
     */
    private void setNotificationChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "全民福利会更新";
            String channelId = "2";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("全民福利会更新通知");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @ReactMethod
    public void initNotify(){
        if(reactContext.getCurrentActivity()==null){
            return;
        }
        reactContext.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notificationManager = (NotificationManager) reactContext.getCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(reactContext.getCurrentActivity(), "2");
                // Icon, ticker, time, flags and content view are set on the built Notification
                // instead of the builder, so progress can change the same object and post it
                // again.
                myNotify = notifyBuilder.build();
                myNotify.icon = R.mipmap.ic_launcher;
                myNotify.tickerText = "准备下载...";
                myNotify.when = System.currentTimeMillis();
                // FLAG_NO_CLEAR is assigned, replacing all other flags; progress later replaces it
                // with FLAG_AUTO_CANCEL once the download completes.
                myNotify.flags = Notification.FLAG_NO_CLEAR;
                getRvView().setProgressBar(R.id.progress, 100, 0, false);
                getRvView().setTextViewText(R.id.text_content, "开始下载");
                myNotify.contentView = getRvView();

                // When the user dismisses the notification, a one-shot broadcast with action
                // "download_notify_remove" goes to DownloadReceiver.
                Intent intent = new Intent(reactContext.getApplicationContext(), DownloadReceiver.class);
                intent.setAction("download_notify_remove");
                myNotify.deleteIntent = PendingIntent.getBroadcast(reactContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);


                // The channel is registered before notify, so the first post on API 26 and above
                // finds channel "2".
                setNotificationChannel(notificationManager);

                notificationManager.notify(0, myNotify);
                Log.i(TAG, "initNotify");

            }
        });
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        myNotify = null;
        notificationManager = null;
    }

    @ReactMethod
    public void progress(int percent) {
        // Values above 100 are dropped, so inside run the check percent >= 100 only matches
        // exactly 100; negative values are still passed to setProgressBar.
        if (percent > 100) {
            return;
        }
        if(reactContext.getCurrentActivity()==null){
            return;
        }
        reactContext.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns when initNotify has not yet run, or after the module was destroyed.
                if (myNotify == null || notificationManager == null) {
                    return;
                }
                // For example, progress(42) sets the in-progress title, fills the bar to 42 of 100
                // and shows "42%"; progress(100) sets the completion title.
                getRvView().setTextViewText(R.id.text_title, percent >= 100 ? "下载完成，点击安装" : "正在下载中");
                getRvView().setProgressBar(R.id.progress, 100, percent, false);
                getRvView().setTextViewText(R.id.text_content, percent + "%");
                myNotify.contentView = getRvView();

                // At 100 the flags become FLAG_AUTO_CANCEL, so tapping dismisses the notification,
                // and the tap sends "download_notify_click" to the same receiver. That
                // PendingIntent uses request code 0, as the delete intent does, but a different
                // action.
                if (percent >= 100) {
                    Intent intent = new Intent(reactContext.getApplicationContext(), DownloadReceiver.class);
                    intent.setAction("download_notify_click");
                    myNotify.flags = Notification.FLAG_AUTO_CANCEL;
                    myNotify.contentIntent = PendingIntent.getBroadcast(reactContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

                }

                notificationManager.notify(0, myNotify);
                Log.i(TAG, "progress:" + percent);
            }
        });

    }

}
