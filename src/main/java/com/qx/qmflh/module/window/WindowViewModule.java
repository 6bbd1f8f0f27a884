/*
 * Exposes RNWindowsManager to JavaScript as WindowViewManager, plus screen metrics read from the
 * current activity. show queues a promise-backed request that resolves when the window is removed.
 * showWindowModule and showModule call presentModule directly, skipping the queue and the busy
 * check, for in-app and immediate windows. The removal methods forward a moduleKey to
 * dismissWindow or dismiss.
 */
package com.qx.qmflh.module.window;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.qx.app.utils.ScreenUtil;

/**
 * react和原生通信窗口弹窗模块
 */
public class WindowViewModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactApplicationContext =null;
    public WindowViewModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext =reactContext;
    }

    @ReactMethod
    public void getScreenHeight(final Callback callback){
        // Reports 0 when there is no current activity; the height is raw ScreenUtil output,
        // whereas getScreenInfo converts to dp.
        if(reactApplicationContext ==null || reactApplicationContext.getCurrentActivity() ==null){
            callback.invoke(0);
        }else{
            int screenHeight= ScreenUtil.getScreenHeight(reactApplicationContext.getCurrentActivity().getResources());
            callback.invoke(screenHeight);
        }
    }

    @ReactMethod
    public void getScreenWidth(final Callback callback){
        // Same fallback to 0 as getScreenHeight, returning the raw ScreenUtil width.
        if(reactApplicationContext ==null || reactApplicationContext.getCurrentActivity() ==null){
            callback.invoke(0);
        }else{
            int screenWidth= ScreenUtil.getScreenWidth(reactApplicationContext.getCurrentActivity().getResources());
            callback.invoke(screenWidth);
        }
    }
    @ReactMethod
    public void getScreenInfo(final Callback callback){
        // Normally sends width, height and status-bar height as three dp arguments, but with no
        // activity it sends a single 0, so JavaScript callers must handle both shapes.
        if(reactApplicationContext ==null || reactApplicationContext.getCurrentActivity() ==null){
            callback.invoke(0);
        }else{
            int screenWidth= ScreenUtil.getScreenWidth(reactApplicationContext.getCurrentActivity().getResources());
            int screenHeight= ScreenUtil.getScreenHeight(reactApplicationContext.getCurrentActivity().getResources());
            int statusBarHeight=ScreenUtil.getStatusBarHeight(reactApplicationContext.getCurrentActivity());
            callback.invoke(ScreenUtil.pxToDp(screenWidth),ScreenUtil.pxToDp(screenHeight),ScreenUtil.pxToDp(statusBarHeight));
        }
    }
    /**
     * The promise resolves only when the window is removed, with the result map given to remove.
     */
    @ReactMethod
    public void show(String moduleName, ReadableMap params, ReadableMap launchOptions, Promise promise) {
        //先放入队列中排队 再按序吐出操作
        RNWindowsManager.getInstance().showWithPromise(moduleName, params, launchOptions, promise);
    }

    @ReactMethod
    public void removeWindowModule(String moduleKey) {
        // Dismisses with no result, so the waiting promise gets an empty map; removeModuleForKey
        // behaves the same.
        RNWindowsManager.getInstance().dismissWindow(moduleKey, null);
    }

    @ReactMethod
    public void remove(String moduleKey, ReadableMap result) {
        // The result map is merged into what the show promise resolves with.
        RNWindowsManager.getInstance().dismiss(moduleKey,result);
    }

    @ReactMethod
    public void removeModuleForKey(String key) {
        RNWindowsManager.getInstance().dismissWindow(key,null);
    }
    /**
     * showWindowModule(moduleKey)
     * 显示一个弹框，由RN控件不需要回调数据的情况下调用
     * {@link RNWindowsManager.QxWindowListener}
     *
     * @param moduleKey RN模块名称
     * @param params    模块参数
     * @param launchOptions    启动参数
     */

    @ReactMethod
    public void showWindowModule(String moduleKey, ReadableMap params, ReadableMap launchOptions) {
        // Non-blocking in-app window: built but not shown until
        // RNWindowsManager.attachRootViewOnUi runs, and not queued, so removal settles no request.
        RNWindowsManager.getInstance().presentModule(moduleKey, params, launchOptions, true, false);
    }


    /**
     * showModule(moduleKey)
     * 显示一个RN页面
     * {@link RNWindowsManager.QxWindowListener}
     *
     * @param moduleKey RN模块名称
     * @param params    模块参数
     * @param launchOptions    启动参数
     */
    @ReactMethod
    public void showModule(String moduleKey, ReadableMap params, ReadableMap launchOptions) {
        // Non-blocking window shown at once, as a float view or through the shared dialog
        // depending on dialogType; it is not queued, so removal settles no request.
        RNWindowsManager.getInstance().presentModule(moduleKey, params, launchOptions, false, false);
    }


    @NonNull
    @Override
    public String getName() {
        return "WindowViewManager";
    }
}
