/*
 * Singleton that checks for, downloads and installs new APK releases. fetchPreviewUpdate fills
 * updateData, which every later step reads: the download URL, the APK file name and
 * isApkDownloaded. downloadApk streams the file on OkHttp's worker thread into a ".part" file and
 * renames it only when complete. Progress, failure and completion are posted to the main thread
 * through mainHandler, where the downloading flag is cleared. Notifications appear only after
 * showNotificationOnUi; the final one's tap sends a broadcast to DownloadReceiver. installApk
 * opens the installer on the finished file.
 */
package com.qx.qmflh;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.qx.app.utils.TaskServiceLauncher;
import com.qx.base.BaseApplication;
import com.qx.base.entity.HttpApi;
import com.qx.base.utils.PackageUtil;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.module.notify.DownloadReceiver;
import com.qx.qmflh.module.wyyd.ApkDownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * APK self-update: asks the gateway for the latest release, downloads its APK into the cache,
 * shows the download in a notification and hands the APK to the package installer.
 */
public class UpdateManager {

    /** Same channel as the download notification of RCTDownloadNotify. */
    private static final String CHANNEL_ID = "2";
    /**
     * Used both as the notification id and as the PendingIntent request code, so each update
     * replaces the single notification and cancel removes it.
     */
    private static final int NOTIFY_ID = 1002;
    /**
     * Created lazily on the first getInstance call.
     */
    private static UpdateManager instance;

    /** The latest release the gateway reported; null until fetchPreviewUpdate has answered. */
    public UpdateBean.UpdateData updateData;
    /**
     * Off until showNotificationOnUi sets it; nothing clears it again, so every later download
     * also shows notifications.
     */
    private boolean showNotification = false;
    /**
     * Blocks a second simultaneous download: set before the request is queued, and cleared on the
     * main thread after a failure or after the rename.
     */
    private boolean downloading = false;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper so callbacks from OkHttp's thread reach the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Asks the gateway for the latest release and review state of this version, keeps it and hands
     * it to the JS task as "update_check_result".
     */
    public void fetchPreviewUpdate() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        // Sends this build's version name so the gateway can report the review state for it.
        params.put("versionName", PackageUtil.getVersionName());
        LoaderManager.getInstance().postJson(null, new HttpApi("relax", "welfare.v1.app.version"), params,
                CacheMode.NO_CACHE, UpdateBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // Runs the request on the io scheduler and handles the answer on the main
                        // thread, so updateData and the JS hand-off are set there.
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Observer<? super T>) new Observer<UpdateBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(UpdateBean bean) {
                                        // An empty answer keeps the previous updateData, and
                                        // nothing is sent to JS.
                                        if (bean == null || bean.data == null) {
                                            return;
                                        }
                                        updateData = bean.data;
                                        TaskServiceLauncher.sendUpdateResult(updateData);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                });
    }

    /**
     * The next download shows its progress in a notification, which installs the APK when tapped.
     */
    public void showNotificationOnUi() {
        showNotification = true;
    }

    /**
     * Downloads the reported release's APK, unless it is already there. Progress, the APK path or a
     * failure reach the callback on the main thread; with install true the installer opens when done.
     */
    public void downloadApk(ApkDownLoadCallBack callBack, boolean install) {
        // With no reported release or no URL, the call fails at once.
        if (updateData == null || TextUtils.isEmpty(updateData.downloadUrl)) {
            callBack.onFailure("没有可下载的新版本");
            return;
        }
        // A finished file skips the network; finishDownload then runs directly on the caller's
        // thread, not through mainHandler.
        if (isApkDownloaded()) {
            finishDownload(callBack, install);
            return;
        }
        // Checked after the downloaded test, so a finished file still succeeds while this guard
        // rejects only a parallel fetch.
        if (downloading) {
            callBack.onFailure("正在下载中");
            return;
        }
        downloading = true;
        final File apk = getApkFile();
        // The download is written under a temporary name, so the final name only ever holds a
        // complete file for isApkDownloaded to find.
        final File part = new File(apk.getPath() + ".part");
        client.newCall(new Request.Builder().url(updateData.downloadUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failDownload(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful() || body.body() == null) {
                        failDownload(callBack, "下载失败:" + body.code());
                        return;
                    }
                    // This is -1 when the server sends no length; progress then stays at 0 until
                    // the download finishes.
                    long total = body.body().contentLength();
                    long read = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // Example: total 2,000,000 and read 1,500,000 give 1,500,000 × 100 /
                            // 2,000,000 = 75.
                            int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            // Posts only when the percentage changes, so a download of known
                            // length posts at most 101 updates instead of one per 8 KB buffer.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(() -> {
                                    callBack.onProgress(percent);
                                    notifyProgress(percent);
                                });
                            }
                        }
                    }
                    // A failed rename leaves the .part file in place and reports a save failure;
                    // the next attempt overwrites it, because FileOutputStream truncates the file.
                    if (!part.renameTo(apk)) {
                        failDownload(callBack, "安装包保存失败");
                        return;
                    }
                    // The flag is cleared and completion handled on the main thread, after all
                    // earlier progress posts.
                    mainHandler.post(() -> {
                        downloading = false;
                        finishDownload(callBack, install);
                    });
                } catch (IOException e) {
                    // Read errors, write errors and errors opening the .part file all end here.
                    failDownload(callBack, e.getMessage());
                }
            }
        });
    }

    /**
     * Resetting the flag, removing the notification and calling the failure callback all happen
     * together on the main thread.
     */
    private void failDownload(ApkDownLoadCallBack callBack, String msg) {
        mainHandler.post(() -> {
            downloading = false;
            cancelNotification();
            callBack.onFailure(msg);
        });
    }

    private void finishDownload(ApkDownLoadCallBack callBack, boolean install) {
        // Marks 100% first, which turns an enabled notification into tap-to-install, then reports
        // the file path.
        notifyProgress(100);
        callBack.onSuccess(getApkFile().getPath());
        if (install) {
            installApk();
        }
    }

    /**
     * Resolves with this app's package name, version name and version code.
     */
    public void getPackageInfo(Promise promise) {
        Context context = BaseApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            WritableMap map = Arguments.createMap();
            map.putString("packageName", info.packageName);
            map.putString("versionName", info.versionName);
            map.putInt("versionCode", info.versionCode);
            promise.resolve(map);
        } catch (Exception e) {
            // Any lookup failure rejects the promise with the code "package_info" and the
            // exception's message.
            promise.reject("package_info", e.getMessage());
        }
    }

    /**
     * Opens the package installer on the downloaded APK; does nothing when it is not downloaded.
     */
    public void installApk() {
        // Returns silently when no complete file exists for the reported release.
        if (!isApkDownloaded()) {
            return;
        }
        Context context = BaseApplication.getContext();
        File apk = getApkFile();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because this is the application context, not an activity; the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * True when the APK of the reported release is fully downloaded.
     */
    public boolean isApkDownloaded() {
        // A missing file has length 0; the file name follows versionName, so a file from an older
        // release does not count for a newer one.
        return updateData != null && getApkFile().length() > 0;
    }

    private File getApkFile() {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "apk");
        // Creates the directory on every call; this has no effect once it exists.
        dir.mkdirs();
        // Example: versionName "2.3.0" gives cache/apk/qmflh_2.3.0.apk, and a missing name gives
        // qmflh_latest.apk.
        String version = updateData == null || TextUtils.isEmpty(updateData.versionName) ? "latest" : updateData.versionName;
        return new File(dir, "qmflh_" + version + ".apk");
    }

    private void notifyProgress(int percent) {
        if (!showNotification) {
            return;
        }
        Context context = BaseApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreated on every update; creating a channel that already exists does nothing, and
            // low importance keeps the updates silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "全民福利会更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(percent >= 100 ? "下载完成，点击安装" : "正在下载中")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true);
        // At 100% the notification can be dismissed, and one tap sends a broadcast to
        // DownloadReceiver. Below 100% it is ongoing, so the user cannot swipe it away.
        if (percent >= 100) {
            Intent intent = new Intent(context, DownloadReceiver.class);
            intent.setAction(DownloadReceiver.ACTION_CLICK);
            builder.setAutoCancel(true).setContentIntent(PendingIntent.getBroadcast(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            builder.setOngoing(true);
        }
        Notification notification = builder.build();
        manager.notify(NOTIFY_ID, notification);
    }

    private void cancelNotification() {
        // Nothing was shown unless notifications were enabled, so there is nothing to cancel
        // otherwise.
        if (showNotification) {
            NotificationManager manager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFY_ID);
        }
    }
}
