/*
 * Native helpers for JS: version and channel constants, cache and logout actions, notification
 * settings, APK update steps delegated to UpdateManager, request signing, a crash-report user id
 * and a native timer. The React context is held in a static field that each new instance
 * overwrites, so all instances share the last one. The timer methods share a lazily created
 * Handler and a map from timer id to Runnable, and setTimeout must run before clearTimeout can
 * cancel anything.
 */
package com.qx.qmflh.module.common_util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qx.base.entity.SignResultBean;
import com.qx.base.utils.PackageUtil;
import com.qx.base.utils.PreferencesUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.utils.SignUtil;
import com.qx.login.LoginManager;
import com.qx.qmflh.UpdateManager;
import com.qx.qmflh.manager.dictionary.DictionaryManager;
import com.qx.qmflh.module.wyyd.ApkDownLoadCallBack;
import com.qx.app.utils.ReactMapUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class CommonUtilModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;
    /**
     * Maps each non-empty timer id to its pending Runnable; a repeated id replaces the earlier
     * entry, so only the latest timer with that id can be cancelled.
     */
    private HashMap<String, Runnable> runnableHashMap=new HashMap<>();
    /**
     * Created by the first setTimeout; Handler() binds it to the looper of the thread making that
     * call.
     */
    private Handler mHandler;

    public CommonUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        CommonUtilModule.reactContext = reactContext;
    }

    /**
     * 返回版本号和渠道号
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("VERSION", PackageUtil.getVersionName());
        constants.put("CHANNEL_ID", "qx_release");
        return constants;
    }

    /**
     * 删除缓存
     */
    @ReactMethod
    public void clearCache() {
        DictionaryManager.getInstance().clearCache();
    }

    /**
     * js调用native登出
     */
    @ReactMethod
    public void logout() {
        LoginManager.getInstance().logout();
    }

    /**
     * 跳转系统通知设置页
     */
    @ReactMethod
    public void openNotifySetting(Callback callback) {
        Intent intent = new Intent();
        int SDK_INT = Build.VERSION.SDK_INT;
        // Branches by API level. Level 26 and above pass the package as the platform extra, and 21
        // to 25 use the app_package and app_uid extras. Level 19 and any level the earlier
        // branches miss, such as 20, open the app details screen instead, and the oldest levels
        // fall back to an explicit settings component.
        if (SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", reactContext.getApplicationContext().getPackageName());
        } else if (SDK_INT >= 21 && SDK_INT < 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", reactContext.getApplicationContext().getPackageName());
            intent.putExtra("app_uid", reactContext.getApplicationContext().getApplicationInfo().uid);
        } else if (SDK_INT == 19) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + reactContext.getApplicationContext().getPackageName()));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", reactContext.getApplicationContext().getPackageName(), null);
                intent.setData(uri);
            } else if (SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", reactContext.getApplicationContext().getPackageName());
            }
        }
        // setFlags replaces any flags added above; NEW_TASK is needed because the activity is
        // started from the application context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.getApplicationContext().startActivity(intent);
        // The callback reports true once startActivity returns; it is not called if starting the
        // activity throws.
        if (callback != null) {
            callback.invoke(true);
        }
    }

    /**
     * 判断app的通知是否是开启状态，res为bool值
     */
    @ReactMethod
    public void notificationEnable(Callback callback) {
        boolean notificationEnabled = NotificationManagerCompat.from(reactContext.getApplicationContext()).areNotificationsEnabled();
        callback.invoke(notificationEnabled);
    }

    @ReactMethod
    public void downLoadApk(Callback callback) {
        // Only failures are reported: the failure message goes to the callback, while success and
        // progress are ignored.
        UpdateManager.getInstance().showNotificationOnUi();
        UpdateManager.getInstance().downloadApk(new ApkDownLoadCallBack() {
            @Override
            public void onSuccess(String apkPath) {
            }

            @Override
            public void onFailure(String msg) {
                callback.invoke(msg);
            }

            @Override
            public void onProgress(int progress) {
            }
        }, true);
    }

    @ReactMethod
    public void getPackageInfo(Promise promise) {
        UpdateManager.getInstance().getPackageInfo(promise);
    }

    @ReactMethod
    public void installApk() {
        UpdateManager.getInstance().installApk();
    }

    /**
     * 判断是否已有安装包
     */
    @ReactMethod
    public void checkHasApk(Callback callback) {
        boolean result = UpdateManager.getInstance().isApkDownloaded();
        callback.invoke(result);
    }

    @ReactMethod
    public void getSignInfo(ReadableMap lePark, String code, Promise call) {
        // Converts the JS map to a Java map, signs it with the code and the current login info,
        // and converts the result back for the promise.
        Map<String, Object> stringObjectMap = SignUtil.handleString(ReactMapUtils.toMap(lePark), code, LoginManager.getInstance().getLoginInfo());
        WritableMap writableMap = ReactMapUtils.toWritableMap(stringObjectMap);
        call.resolve(writableMap);
    }

    /**
     * 设置唯一 id/用户id
     */
    @ReactMethod
    public void setUserId(String Id) {
        // Null or empty ids are ignored; otherwise the id is set on the crash reporter and also
        // saved in preferences under bugly-userId.
        if (!TextUtils.isEmpty(Id)) {
            CrashReport.setUserId(reactContext, Id);
            PreferencesUtils.put(reactContext, "bugly-userId", Id);
        }
    }

    @ReactMethod
    public void updateSignInfo(String hippopotamus) {
        // Builds a fresh sign data object that keeps the current unique id and replaces only the
        // other field with the given value.
        SignResultBean.SignData s = new SignResultBean.SignData();
        s.setUniqueId(LoaderManager.getInstance().getSignData().getUniqueId());
        s.setHippopotmus(hippopotamus);
        LoaderManager.getInstance().setSignData(s);
    }

    @ReactMethod
    public void clearTimeout(String timeOutID) {
        // Nothing to cancel if setTimeout has never run or the id was never stored.
        if(mHandler==null){
            return;
        }
        Runnable runnable = runnableHashMap.get(timeOutID);
        if(runnable==null){
            return;
        }
        mHandler.removeCallbacks(runnable);
    }

    @ReactMethod
    public void setTimeout(String timerId,int delay,final Callback callback) {
        if(mHandler==null){
            mHandler = new Handler();
        }
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                // When the delay ends, the callback is invoked with an empty string from the UI
                // queue thread. For example, setTimeout("t1", 500, cb) calls cb about 500 ms later
                // unless clearTimeout("t1") runs first.
                reactContext.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke("");
                    }
                });
            }
        };
        // An empty id still schedules the timer but never stores it, so it cannot be cancelled.
        if(!TextUtils.isEmpty(timerId)){
            runnableHashMap.put(timerId,timeOutRunnable);
        }
        mHandler.postDelayed(timeOutRunnable,delay);
    }



    /**
     * 设置js模块的名字
     */
    @NonNull
    @Override
    public String getName() {
        return "NativeCommonUtil";
    }

}
