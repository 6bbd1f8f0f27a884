/*
 * Bridges JavaScript navigation and app-level actions to Android under the name "QXRouter". Most
 * methods read the foreground Activity from BaseApplication.currentActivity() and return silently
 * when it is null. They then start a page through AppRouter or an explicit Intent, and they finish
 * the current page when "replaceRoute" is true. City picking is asynchronous:
 * selectCityWithLocalCode stores the callback and registers this module on the event bus, and
 * onLhsPickCity answers it once and then unregisters.
 */
package com.qx.qmflh.module.router;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.lahm.library.EasyProtectorLib;
import com.qx.base.BaseApplication;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.base.utils.LogUtils;
import com.qx.qmflh.MyReactActivity;
import com.qx.qmflh.qrscan.SimpleQRScanActivity;
import com.qx.qmflh.splash.SplashDialogHelper;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ReactMapUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouterModule extends ReactContextBaseJavaModule {

    /**
     * Public, static and mutable: initRoute overwrites it with the JSON sent from JavaScript, and
     * it stays empty until that call is made.
     */
    public static String JS_ROUTE_CONFIG_JSON = "";
    private static final String NAME = "QXRouter";
    private ReactApplicationContext mReactContext;

    /**
     * Holds the pending city-picker callback, which is cleared after its single invoke. A second
     * selection made before a reply arrives replaces the first callback.
     */
    private Callback mCityCallBack;

    public RouterModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    /**
     * 检测模拟器
     *
     * @param callback 结果 true/false
     */
    @ReactMethod
    public void checkIsEmulator(Callback callback) {
        // The lambda only logs the detection details, and JavaScript receives just the boolean
        // result.
        boolean isEmulator = EasyProtectorLib.checkIsRunningInEmulator(mReactContext, strInfo -> {
            LogUtils.e("模拟器信息：" + strInfo);
        });
        if (callback != null) {
            callback.invoke(isEmulator);
        }
    }


    /**
     * 关闭自定义的闪屏view
     */
    @ReactMethod
    public void closeLaunchView() {
        Activity activity = BaseApplication.currentActivity();
        // Skips dismissal when no page is in front or when the current page is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SplashDialogHelper.dismiss(activity);
    }

    /**
     * 退出app
     */
    @ReactMethod
    public void finishApp() {
        // Finishes the tracked activities first, and then System.exit(0) ends the process, so
        // nothing after this call runs.
        BaseApplication.getApplication().finishAllActivity();
        System.exit(0);
    }

    @ReactMethod
    public void getCurrentRoute(Promise promise) {
        Activity activity = BaseApplication.currentActivity();
        // Rejects with code "page_null" instead of resolving, so JavaScript must handle the
        // failure branch.
        if (activity == null) {
            promise.reject("page_null", "current page is null");
            return;
        }
        Intent intent = activity.getIntent();
        // The route returned is whatever extras the launching Intent carried, converted into a
        // map.
        WritableMap map = ReactMapUtils.fromBundle(intent.getExtras());
        promise.resolve(map);
    }

    /**
     * 打开系统设置
     */
    @ReactMethod
    public void gotoAppSetting() {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * 配置路由表
     *
     * @param mapJson 路由表配置json数据
     */

    @ReactMethod
    public void initRoute(String mapJson) {
        JS_ROUTE_CONFIG_JSON = mapJson;
    }


    /**
     * 城市返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLhsPickCity(EventMessage<LocationBean> event) {
        if (event == null) {
            return;
        }
        // Only events with code 6 reach the callback. Any other code is ignored, and the
        // subscription stays active.
        if (event.getCode() == 6) {
            LocationBean bean = event.getData();
            // Events that arrive with no data, or after the callback has been cleared, are dropped
            // without unregistering.
            if (bean != null && mCityCallBack != null) {
                String adCode = bean.adCode;
                String cityName = bean.cityName;
                WritableMap map = Arguments.createMap();
                map.putString("cityCode", adCode);
                map.putString("cityName", cityName);
                mCityCallBack.invoke(map);
                // Unregistering and nulling the field right after the invoke keeps this callback
                // from firing twice, which a React Native Callback does not allow.
                EventBusUtils.unregister(this);
                mCityCallBack = null;
            }
        }
    }

    /**
     * 打开页面-by url
     *
     * @param path   页面定义的url
     * @param params 参数json格式
     */
    @ReactMethod
    public void openByUrl(String path, ReadableMap params) {
        // The new page opens before the current one is finished. The params are not passed to the
        // opened URL; only their "replaceRoute" flag is read.
        AppRouter.openUrl(path);
        Activity activity = BaseApplication.currentActivity();
        if (activity != null && params != null && ReactMapUtils.getBoolean(params, "replaceRoute")) {
            activity.finish();
        }
    }

    /**
     * 打开原生页面-By path
     *
     * @param path   页面定义的路由名
     * @param params 参数json格式
     */
    @ReactMethod
    public void openNativePage(String path, ReadableMap params) {

        Activity activity = BaseApplication.currentActivity();
        if (activity == null)
            return;

        boolean replaceRoute = ReactMapUtils.getBoolean(params, "replaceRoute");
        // The whole params map, including "replaceRoute", is copied into the Bundle that is handed
        // to AppRouter.
        Bundle bundle = ReactMapUtils.toBundle(params);
        AppRouter.openPageWithBundle(path, bundle);
        if (replaceRoute) {
            activity.finish();
        }

    }

    /**
     * 打开页面
     *
     * @param data 参数字段:
     *             startFlag       number 跳转页面使用的flag {@link android.content.Intent}
     *             replaceRoute    boolean 是否关闭当前页面
     */
    @ReactMethod
    public void openPage(ReadableMap data) {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null || data == null) {
            return;
        }
        boolean replaceRoute = ReactMapUtils.getBoolean(data, "replaceRoute");

        // Always opens MyReactActivity with the data map as its extras, which getCurrentRoute
        // later reads back.
        Intent intent = new Intent(activity, MyReactActivity.class);
        Bundle bundle = ReactMapUtils.toBundle(data);
        intent.putExtras(bundle);
        int startFlag = ReactMapUtils.getInt(data, "startFlag");
        // A startFlag of 0 or a missing one keeps the default flags. A positive value, for example
        // 0x10000000, replaces all flags instead of adding to them.
        if (startFlag > 0) {
            intent.setFlags(startFlag);
        }
        activity.startActivity(intent);

        if (replaceRoute) {
            activity.finish();
        }
    }

    /**
     * 关闭当前页面
     */
    @ReactMethod
    public void popNativePage() {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }


    /**
     * 重启
     */
    @ReactMethod
    public void relaunchApp() {
        // Uses the application context rather than an Activity, so a relaunch can be scheduled
        // even with no page in front.
        Context context = mReactContext;
        try {
            if (context == null) {
                Log.e("HotFix", "Was not able to restart application, Context null");
                return;
            }

            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Log.e("HotFix", "Was not able to restart application, PM null");
                return;
            }

            Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
            if (mStartActivity == null) {
                Log.e("HotFix", "Was not able to restart application, mStartActivity null");
                return;
            }

            // CLEAR_TASK together with NEW_TASK starts the launcher activity in a fresh task in
            // place of the old stack.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int mPendingIntentId = 654311;
            // The one-shot pending intent is fired by an alarm set 100 ms ahead, which lets it
            // start after this process has been killed.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            BaseApplication.getApplication().finishAllActivity();
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            // Any failure is only logged, and the app keeps running unrestarted.
            Log.e("HotFix", "Was not able to restart application");
        }
    }

    /**
     * 选择城市
     *
     * @param callback 回调城市编码与城市名称
     */
    @ReactMethod
    public void selectCityWithLocalCode(String code, Callback callback) {
        // Without a callback there is no one to answer, so the picker is not opened.
        if (callback == null) {
            return;
        }
        mCityCallBack = callback;
        // Registers before opening the picker so that the result event can't arrive before this
        // module is listening.
        EventBusUtils.register(this);
        AppRouter.openPageWithBundle("city", null);
    }


    /**
     * 打开二维码扫描页面
     */
    @ReactMethod
    public void showQRScan() {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SimpleQRScanActivity.class);
        activity.startActivity(intent);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
