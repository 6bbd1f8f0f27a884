/*
 * Singleton that shows React Native screens and native views as pop-up windows over the current
 * activity, either through one shared Dialog or by adding them to the activity's content
 * FrameLayout. Show requests go into pendingRequests, are sorted by WindowRequest's ordering, and
 * the head is handed to presentModule, which skips blocking requests while busy. openWindow then
 * runs on the UI thread, starts a ReactRootView for the module and records it under the moduleKey
 * found in params. Dismissal reaches removeWindow on the UI thread, which detaches the view and
 * calls onWindowRemoved to recompute busy, settle the matching request and show the next one.
 */
package com.qx.qmflh.module.window;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qx.base.BaseApplication;
import com.qx.qmflh.MainApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.userlead.MainFundLeadActivity;
import com.qx.app.utils.ReactMapUtils;
import com.qx.app.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RN窗口管理类
 */
public class RNWindowsManager implements RemoveCallBack {
    private final String tag = "WindowViewModule";
    /**
     * Windows currently shown, keyed by moduleKey; dismissWindow does nothing while this map is
     * empty.
     */
    private final Map<String, View> windowViews;
    /**
     * In-app root views created with isInsertAppView; removeWindow accepts these keys and settles
     * their request, but the view itself is not detached because it is not in windowViews.
     */
    private final Map<String, View> rootViews;
    /**
     * Latest in-app root view and its layout, set by openWindow and attached later by
     * attachRootViewOnUi; each new in-app window overwrites both.
     */
    public ReactRootView rootView;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * One Dialog shared by every dialog-style window, created lazily with the activity current at
     * that moment and set back to null when a window it holds is removed.
     */
    private Dialog dialog;
    /**
     * Requests stay here from enqueue until onWindowRemoved matches their moduleKey;
     * showNextRequest only peeks, never removes.
     */
    private final List<WindowRequest> pendingRequests;
    /**
     * Set while a blocking window occupies the screen; presentModule and presentView drop blocking
     * requests while it is true, and onWindowRemoved recomputes it from the dialog's showing
     * state.
     */
    private boolean busy = false;

    public interface QxWindowListener {
        /**
         * Receives the window's result map on removal; the map is empty when the dismissal passed
         * no result.
         */
        void onWindowResult(WritableMap result);
    }

    private static class InstanceHolder {
        /**
         * The holder class defers creating the singleton until the first getInstance call, and JVM
         * class initialization makes that creation thread-safe.
         */
        private static final RNWindowsManager instance = new RNWindowsManager();
    }


    public static RNWindowsManager getInstance() {
        return InstanceHolder.instance;
    }

    private RNWindowsManager() {
        windowViews = new HashMap<>();
        rootViews = new HashMap<>();
        pendingRequests = new ArrayList<>();

    }

    /**
     * 获取下一个窗口弹出请求
     */
    private WindowRequest peekNextRequest() {
        if (pendingRequests.size() == 0) {
            return null;
        } else {
            // Sorting on every peek keeps the head in WindowRequest's compareTo order even after
            // removals.
            Collections.sort(pendingRequests);
            return pendingRequests.get(0);
        }
    }

    /**
     * 按序弹出下一个RN窗口
     */
    private void showNextRequest(boolean isInsertAppView, boolean showDialog) {
        // Precondition: the queue is non-empty, since a null req would fail on the next line;
        // every caller enqueues first or checks the size. Callers always pass false and true, so
        // queued requests are blocking and wait while busy.
        WindowRequest req = peekNextRequest();
        presentModule(req.name, req.params, req.config, isInsertAppView, showDialog);
    }

    private void enqueueRequest(WindowRequest request) {
        this.pendingRequests.add(request);
        // A single element needs no sort; peekNextRequest sorts again in any case.
        if (this.pendingRequests.size() != 1) {
            Collections.sort(this.pendingRequests);
        }
    }

    /**
     * 展示RN页面
     *
     * @param name            页面路由
     * @param params          展示参数
     * @param launchOptions   路由参数
     * @param listener        结果回调
     */
    public void showWithListener(String name, ReadableMap params, ReadableMap launchOptions, QxWindowListener listener) {
        WindowRequest request = new WindowRequest(name, params, launchOptions, listener);
        enqueueRequest(request);
        // Shown immediately only when nothing is busy; otherwise the request waits in the queue
        // until onWindowRemoved tries the head again.
        showNextRequest(false, true);
    }

    /**
     * 展示RN页面
     *
     * @param name            页面路由
     * @param params          展示参数
     * @param launchOptions   路由参数
     * @param listener        结果回调
     */
    public void showWithPromise(String name, ReadableMap params, ReadableMap launchOptions, Promise listener) {
        WindowRequest request = new WindowRequest(name, params, launchOptions, listener);
        enqueueRequest(request);
        // Same queueing as showWithListener, but the promise is resolved with the result map when
        // the window is removed.
        showNextRequest(false, true);
    }

    /**
     * 移除RN视图
     *
     * @param moduleKey 视图唯一标示符
     */
    public void dismiss(String moduleKey, ReadableMap params) {
        // The result map passed here is later merged into what the request's promise or listener
        // receives.
        RNWindowsManager.this.dismissWindow(moduleKey ,params);
    }

    /**
     * 展示Android原生页面
     *
     * @param key      原生弹框唯一标示符
     * @param view     window的父视图
     * @param isNotify 是否在2秒后自动移除该view
     * @param theme    window的theme
     */
    public synchronized void presentView(final String key, final View view, final boolean isNotify, final boolean isInsertAppView, final int theme) {
        // A non-blocking call leaves a busy state set by an earlier dialog as it is.
        if (busy && isInsertAppView) {
            return;
        } else {
            // isInsertAppView acts as the blocking flag: true while busy drops the call, true
            // otherwise sets busy.
            busy = busy || isInsertAppView;
        }
        Log.e(tag, "弹窗【" + key + "】开始展示" + System.currentTimeMillis());
        final Activity activity = BaseApplication.currentActivity();
        if (activity != null && view != null) {
            // showWindowView runs on the UI thread, puts the view in the shared dialog built with
            // theme, and schedules removal after two seconds when isNotify is set.
            activity.runOnUiThread(() -> showWindowView(key, isNotify, view, theme));
        }
    }

    /**
     * 展示指定的RN模块
     *
     * @param moduleName RN页面注册名称
     * @param params     参数
     */
    public synchronized void presentModule(final String moduleName, final ReadableMap params, final ReadableMap launchOptions, final boolean isInsertAppView, final boolean showDialog) {
        // A blocking request is dropped while busy rather than queued here; queued requests still
        // sit in pendingRequests, so onWindowRemoved retries them. Non-blocking calls always
        // proceed and leave busy unchanged.
        if (busy && showDialog) {
            return;
        } else {
            busy = busy || showDialog;
        }
        Log.e(tag, "弹窗【" + moduleName + "】开始展示" + System.currentTimeMillis());
        final Activity activity = BaseApplication.currentActivity();
        // Null params drop the call, because openWindow needs the moduleKey and geometry stored in
        // them.
        if (activity != null && params != null) {
            // 通知UI线程显示window
            activity.runOnUiThread(() -> openWindow(launchOptions, params, isInsertAppView, activity, moduleName, showDialog));
        }
    }

    /**
     * 移除弹框
     *
     * @param module 要移除的弹窗唯一标示符
     */
    public void dismissWindow(final String module, final ReadableMap params) {
        // Returns when nothing is tracked or the key is empty, so a window kept only in rootViews
        // cannot be dismissed while windowViews is empty.
        if (windowViews.isEmpty() || TextUtils.isEmpty(module)) {
            return;
        }
        final Activity activity = BaseApplication.currentActivity();
        if (activity == null) {
            return;
        }
        // 通知UI线程移除window
        activity.runOnUiThread(() -> removeWindow(module, params));
    }

    /**
     * 展示指定的RN模块,在特定时间消失
     *
     * @param moduleName RN页面注册名称
     * @param launchOptions 参数
     */
    public String showTimedWindow(final String moduleName, final ReadableMap launchOptions, final int duration, final QxWindowListener listener) {
        // The key is the current time in milliseconds, returned so the caller can dismiss this
        // window later.
        String moduleKey = System.currentTimeMillis() + "";
        WritableMap map = Arguments.createMap();
        // -1 width and height pass through openWindow unconverted, which FrameLayout.LayoutParams
        // reads as MATCH_PARENT; x and y of 0 place the window at the top-left; duration is in
        // seconds.
        map.putInt("width", -1);
        map.putInt("height", -1);
        map.putInt("x", 0);
        map.putInt("y", 0);
        map.putString("moduleKey", moduleKey);
        map.putInt("duration", duration);
        WindowRequest request = new WindowRequest(moduleName, map, launchOptions, listener);
        enqueueRequest(request);
        showNextRequest(false, true);
        return moduleKey;
    }

    /**
     * 显示弹框并返回唯一标识符
     *
     * @param moduleName    要展示的RN模块名称
     * @param launchOptions 配置参数
     */
    public String showWindowAndGetId(final String moduleName, final ReadableMap launchOptions, final QxWindowListener listener) {
        // Same full-screen geometry and key scheme as showTimedWindow, minus the duration key.
        String moduleKey = System.currentTimeMillis() + "";
        WritableMap map = Arguments.createMap();
        map.putInt("width", -1);
        map.putInt("height", -1);
        map.putInt("x", 0);
        map.putInt("y", 0);
        map.putString("moduleKey", moduleKey);
        WindowRequest req = new WindowRequest(moduleName, map, launchOptions, listener);
        this.enqueueRequest(req);
        showNextRequest(false, true);
        return moduleKey;
    }

    /**
     * 打开RN弹窗
     *
     * @param config
     * @param params
     * @param isInsertAppView
     * @param moduleKey
     */
    private void openWindow(ReadableMap config, ReadableMap params, boolean isInsertAppView, Activity activity, String moduleKey, boolean showDialog) {
        // The moduleKey parameter carries the RN module name to start, while moduleKey2 from
        // params is the window id, added to the launch props and used as the map key.
        Bundle bundle = ReactMapUtils.toBundle(config);
        String moduleKey2 = ReactMapUtils.getString(params, "moduleKey");

        // Without a window id the view could not be tracked or removed, so nothing is created
        // beyond the log line.
        if (TextUtils.isEmpty(moduleKey2)) {
            Log.e("WindowViewModule", "弹窗错误，窗体ID为空");
            return;
        }
        final String windowId = moduleKey2;
        bundle.putString("moduleKey", windowId);

        final int width = ReactMapUtils.getInt(params, "width");
        final int height = ReactMapUtils.getInt(params, "height");
        final int x = ReactMapUtils.getInt(params, "x");
        final int y = ReactMapUtils.getInt(params, "y");
        final int duration = ReactMapUtils.getInt(params, "duration");
        final String dialogTheme = ReactMapUtils.getString(params, "dialogType");

        // Sizes are in dp except -1, kept as is; for example height 300 becomes
        // ScreenUtil.dpToPx(300), while -1 stays -1 and fills the parent.
        final int keyWindowHeight = height == -1 ? -1 : ScreenUtil.dpToPx(height);
        final int keyWindowWidth = width == -1 ? -1 : ScreenUtil.dpToPx(width);
        // In-app windows are only built and remembered here; they appear once attachRootViewOnUi
        // runs, and are not put in windowViews.
        if (isInsertAppView) {
            this.rootView = new ReactRootView(activity);
            rootView.startReactApplication(MainApplication.getInstance().getReactNativeHost().getReactInstanceManager(), moduleKey, bundle);
            this.layoutParams = new FrameLayout.LayoutParams(keyWindowWidth, keyWindowHeight);
            layoutParams.leftMargin = ScreenUtil.dpToPx(x);
            layoutParams.topMargin = ScreenUtil.dpToPx(y);
            rootViews.put(windowId, this.rootView);
        } else {
            final ReactRootView rootView = new ReactRootView(activity);
            rootView.startReactApplication(MainApplication.getInstance().getReactNativeHost().getReactInstanceManager(), moduleKey, bundle);
            final FrameLayout.LayoutParams windowLayoutParams = new FrameLayout.LayoutParams(keyWindowWidth, keyWindowHeight);
            windowLayoutParams.leftMargin = ScreenUtil.dpToPx(x);
            windowLayoutParams.topMargin = ScreenUtil.dpToPx(y);
            // Only a dialogType of float adds the view straight into the content layout; any other
            // value, including none, uses the shared dialog.
            attachView(rootView, windowLayoutParams, showDialog, !"float".equals(dialogTheme));

            //将弹窗view添加到列表中
            windowViews.put(windowId, rootView);

            // 窗口展示固定时长
            if (duration >= 0) {
                // Duration is in seconds, so 3 schedules removal after 3000 ms; the no-argument
                // Handler binds to the UI thread's looper because this code runs inside
                // runOnUiThread.
                new Handler().postDelayed(() -> dismissAfterDuration(windowId), duration * 1000);
            }

        }


    }

    /**
     * 在UI线程把RN控件插入当前界面
     *
     * @param activity
     */
    public void attachRootViewOnUi(final Activity activity) {
        // Does nothing until an in-app window has been opened.
        if (rootView == null || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> attachRootView(activity));
    }

    /**
     * 将RN控件插入原生视图
     *
     * @param activity
     */
    private void attachRootView(Activity activity) {
        // A view can have only one parent, so it is detached first; this lets the same root view
        // move to another activity.
        ViewParent viewParent = rootView.getParent();
        if (viewParent != null) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(rootView);
        }
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Uses the stored layoutParams, which belong to the latest in-app window.
        container.addView(rootView, layoutParams);
    }

    /**
     * 在指定时间后释放弹窗
     *
     * @param windowId 弹窗唯一标示符
     */
    private void dismissAfterDuration(String windowId) {
        // Target of openWindow's duration timer; the null result makes the waiting promise or
        // listener receive an empty map.
        RNWindowsManager.this.dismiss(windowId, null);
    }

    /**
     * 规定时间取消弹框
     */
    private void dismissAfterDelay(String windowId) {
        // Target of the two-second isNotify timer in showWindowView, with the same empty result.
        RNWindowsManager.this.dismiss(windowId, null);
    }

    /**
     * 将原生控件插入当前界面中
     *
     * @param view
     * @param windowLayoutParams
     * @param dialogTheme        是否以弹框形式展示
     */
    private void attachView(View view, FrameLayout.LayoutParams windowLayoutParams, boolean showDialog, boolean dialogTheme) {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null || view == null) {
            return;
        }
        // A window requested while MainFundLeadActivity is in front goes onto the activity before
        // it.
        if (activity instanceof MainFundLeadActivity) {
            activity = BaseApplication.preActivity();
        }
        if (activity == null) {
            return;
        }
       if (!dialogTheme) {
            FrameLayout decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            decorView.addView(view, windowLayoutParams);
        } else {


            // An existing dialog is reused and setContentView swaps in the new view, so only one
            // dialog-style window is visible at a time.
            if (dialog == null) {
                dialog = new Dialog(activity, R.style.SplashScreen_Fullscreen);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
            }
            dialog.setContentView(view);
            // Not cancelable, so the back key does not close it; only removeWindow dismisses it.
            dialog.setCancelable(false);
            // Showing is skipped for a finishing activity, but the view is still recorded in
            // windowViews by the caller.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }

        }
    }


    /**
     * 在UI线程展示window
     *
     * @param windowId 唯一标示符
     */
    private void showWindowView(String windowId, boolean isNotify, View view, int theme) {
        // Native views are stored in windowViews like RN windows, so dismissWindow removes them
        // the same way.
        if (TextUtils.isEmpty(windowId)) {
            Log.e("WindowViewModule", "弹窗错误，窗体ID为空");
            return;
        }
        if (isNotify) {
            //窗体期待被销毁
            new Handler().postDelayed(() -> dismissAfterDelay(windowId), 2000);
        }
        RNWindowsManager.this.showDialog(view, theme);
        //将窗体放进缓存
        windowViews.put(windowId, view);
    }

    private void showDialog(View view, int theme) {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null || view == null) {
            return;
        }
        if (dialog == null) {
            if (theme == 0) {
                // Theme 0 falls back to the fullscreen splash style; the theme only applies when
                // the dialog is first created, since an existing one is reused as is.
                theme = R.style.SplashScreen_Fullscreen;
            }
            dialog = new Dialog(activity, theme);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        }
        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {

            dialog.show();

        }
    }


    /**
     * 在UI线程中移除window
     *
     * @param windowId 唯一标示符
     */
    private void removeWindow(String windowId, ReadableMap result) {
        // Dismisses the shared dialog only when it holds this window's view, then drops it so the
        // next show creates a fresh dialog.
        View view = windowViews.remove(windowId);
        // Unknown keys are ignored, so dismissing a dialog or float window a second time does
        // nothing.
        if (view == null && !rootViews.containsKey(windowId)) {
            return;
        }
        if (view != null) {
            ViewParent parent = view.getParent();
            if (dialog != null && dialog.isShowing() && parent == dialog.findViewById(android.R.id.content)) {
                dialog.dismiss();
                this.dialog = null;
            } else if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            if (view instanceof ReactRootView) {
                ((ReactRootView) view).unmountReactApplication();
            }
        }

        onWindowRemoved(windowId, result);


    }

    @Override
    public void onWindowRemoved(String windowId, ReadableMap result) {
        // Busy stays only while the shared dialog still shows a window, so removing a floating or
        // in-app window doesn't free it; then the request whose moduleKey matches is settled and
        // the next queued request shown.
        busy = dialog != null && dialog.isShowing();
        WindowRequest req = null;

        for (WindowRequest request : pendingRequests) {
            // Matching uses the moduleKey inside each request's params, the same key openWindow
            // stored the view under.
            String moduleKey = ReactMapUtils.getString(request.params,"moduleKey");
            if (moduleKey.equals(windowId)) {
                req = request;
                break;
            }

        }

        if (req != null) {
            pendingRequests.remove(req);
            // A request carries a promise or a listener depending on its constructor; each gets
            // its own freshly built map with the result merged in.
            if (req.promise != null) {
                WritableMap map = Arguments.createMap();
                if (result != null) {
                    map.merge(result);
                }
                req.promise.resolve(map);
            }
            if (req.listener != null) {
                WritableMap map = Arguments.createMap();
                if (result != null) {
                    map.merge(result);
                }
                req.listener.onWindowResult(map);
            }
        }
        if (pendingRequests.size() > 0) {
            // Tries the head again; while busy is still true, presentModule drops it until a later
            // removal.
            showNextRequest(false, true);
        }
    }
}
