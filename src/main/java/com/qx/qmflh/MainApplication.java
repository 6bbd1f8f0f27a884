/*
 * Sets up process-wide services and tracks when the app enters and leaves the foreground. onCreate
 * starts logging, lifecycle tracking, a broadcast receiver, the WebView data directory, native
 * libraries, a notification channel, the network client, the router and a warm React Native
 * instance, in that order. Heavier SDKs wait for initExtraSdk, which is guarded so a completed run
 * is not repeated. A count of started activities detects foreground changes: the first start
 * launches a clipboard poll and the websocket, and the last stop ends the websocket and reports
 * time in the foreground. A poll that finds qualifying clipboard text sends it to the server and
 * shows a result dialog.
 */
package com.qx.qmflh;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;

import cn.reactnative.modules.update.UpdateContext;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.obtaren.ObtarenAgent;
import com.obtaren.ObtarenConfig;
import com.obtaren.EncryptEnum;
import com.obtaren.eapushsdk.ObtarenEaPushManager;
import com.obtaren.easdk.ObtarenEaConfig;
import com.obtaren.easdk.ObtarenEaManager;
import com.obtaren.rn.RNObtarenAgentPackage;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;
import com.baichuan.nb_trade.core.AlibcTradeBaseBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;
import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.base.config.HostConfig;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.base.log.QxLogHelper;
import com.qx.base.utils.ClipboardUtil;
import com.qx.base.utils.LogUtils;
import com.qx.base.utils.PreferencesUtils;
import com.qx.base.utils.ProcessUtil;
import com.qx.base.utils.StringUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.NetLoader;
import com.qx.cache.RetrofitClientCallback;
import com.qx.cache.cache.converter.GsonDiskConverter;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.qmflh.manager.dictionary.DictionaryManager;
import com.qx.qmflh.module.alibctrade.AlibcTradePackage;
import com.qx.qmflh.module.alihotfix.AliHotFixPackage;
import com.qx.qmflh.module.aliplayer.AliPlayerPackage;
import com.qx.qmflh.module.baidulocation.BaiduLocationPackage;
import com.qx.qmflh.module.barcode.BarcodePackage;
import com.qx.qmflh.module.ccbpay.CCBPayPackage;
import com.qx.qmflh.module.clip.QxClipboardPackage;
import com.qx.qmflh.module.common_util.CommonUtilPackage;
import com.qx.qmflh.module.crypto.CryptoPackage;
import com.qx.qmflh.module.dictionary.DictionaryPackage;
import com.qx.qmflh.module.empty.EmptyPackage;
import com.qx.qmflh.module.jd.KeplerHelper;
import com.qx.qmflh.module.jd.JdPackage;
import com.qx.qmflh.module.jsevent.JsEventPackage;
import com.qx.qmflh.module.navigation.NavigationPackage;
import com.qx.qmflh.module.netmodule.NetLoaderPackage;
import com.qx.qmflh.module.notify.DownLoadNotifyPackage;
import com.qx.qmflh.module.orientation.DeviceOrientationPackage;
import com.qx.qmflh.module.product.ProductPackage;
import com.qx.qmflh.module.qxad.QxAdPackage;
import com.qx.qmflh.module.rnlog.RnLogPackage;
import com.qx.qmflh.module.router.RouterPackage;
import com.qx.qmflh.module.sp.SpUtilPackage;
import com.qx.qmflh.module.step.StepSensorPackage;
import com.qx.qmflh.module.toastmodule.LoadingDialogPackage;
import com.qx.qmflh.module.ttad.AdSdkManager;
import com.qx.qmflh.module.ttad.banner.BannerAdPackage;
import com.qx.qmflh.module.ttad.drawfeed.DrawFeedAdPackage;
import com.qx.qmflh.module.ttad.feed.FeedAdPackage;
import com.qx.qmflh.module.ttad.popup.PopupAdPackage;
import com.qx.qmflh.module.ttad.splash.SplashAdPackage;
import com.qx.qmflh.module.view.shot.ViewShotPackage;
import com.qx.qmflh.module.wechat.WeChatPackage;
import com.qx.qmflh.module.window.WindowPackage;
import com.qx.qmflh.module.wyyd.WYWatchManPackage;
import com.qx.app.utils.OaidHelper;
import com.qx.qmflh.receiver.QxReceiver;
import com.qx.qmflh.socket.WebSocketManager;
import com.qx.qmflh.splash.SplashActivity;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.dialog.ClipBoardNoResultDialog;
import com.qx.qmflh.ui.dialog.ClipBoardResultDialog;
import com.qx.qmflh.ui.search.SearchActivity;
import com.qx.qmflh.ui.search.fragment.vb.ClipResultBean;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.PushIntentUtil;
import com.qx.app.utils.ScreenUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the React Native application, handing its single host to the framework, and keeps
 * the activity stack through the pushActivity/popActivity/currentActivity helpers it inherits.
 */
public class MainApplication extends BaseApplication implements ReactApplication {

    /**
     * Shared by the notification channel name and description, a log tag, the React Native module
     * name and the platform comparison in checkClipboard, so changing it changes all of these
     * together.
     */
    private static final String defaultEmptyTag = "";
    public static final String defaultEmptyValue = defaultEmptyTag;

    /**
     * Assigned in the constructor and again in onCreate, so getInstance returns this object from
     * construction onward, including during attachBaseContext.
     */
    private static MainApplication instance;

    /**
     * At most one dialog of each kind is tracked; dismissClipDialogs closes and clears both before
     * a new one is shown, so dialogs from repeated polls don't stack.
     */
    public static ClipBoardNoResultDialog clipNoResultDialog;
    public static ClipBoardResultDialog clipResultDialog;

    private QxReceiver qxReceiver = null;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; a change from 0 to 1 means the
     * app came to the foreground, and reaching 0 or below means it left.
     */
    private int startedActivityCount = 0;

    /**
     * Held so a running poll can be cancelled; replaced on every new poll and cleared by
     * stopClipboardPolling.
     */
    private Disposable clipboardPollDisposable = null;
    /**
     * A single timestamp shared by startClipboardPolling and onActivityStopped through
     * isClipCheckThrottled, so each one can suppress the other inside the 500 ms window.
     */
    private long lastClipCheckTime = 0L;
    /**
     * Serves both as the throttle window and as the period between poll ticks.
     */
    private static final long clipDebounceMillis = 500L;
    /**
     * Holds the foreground start time in milliseconds while the app is visible; onActivityStopped
     * overwrites it with the elapsed duration before reporting.
     */
    private long foregroundStartTime = 0;

    /**
     * Becomes true only at the end of onCreate. Until then, onActivityStarted starts no poll and
     * startClipboardPolling always uses the long 2200 ms delay.
     */
    private boolean initialized = false;

    /**
     * Set only after initExtraSdk finishes every step, so an exception partway through leaves it
     * false and a later call starts over from Fresco.
     */
    private boolean extraSdkInitialized = false;

    /**
     * The single React Native host for the process; getReactNativeHost returns this same object
     * each time.
     */
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support such as the dev menu and bundle reloading is on only in
                    // debug builds.
                    return BuildConfig.DEBUG;
                }

                @Override
                protected String getJSBundleFile() {
                    // The JS bundle path comes from UpdateContext, so a bundle it has downloaded
                    // can replace the one packaged with the app.
                    return UpdateContext.getBundleUrl(MainApplication.this);
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // The autolinked packages come first and the manual ones are appended after
                    // them. A native module whose package is not added here cannot be seen from
                    // JavaScript.
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this)
                            .getPackages();
                    // Packages that cannot be autolinked yet can be added manually here, for example:
                    packages.add(new FeedAdPackage());
                    packages.add(new DrawFeedAdPackage());
                    packages.add(new PopupAdPackage());
                    packages.add(new BannerAdPackage());
                    packages.add(new EmptyPackage());
                    packages.add(new SplashAdPackage());
                    packages.add(new AliPlayerPackage());
                    packages.add(new BarcodePackage());
                    packages.add(new ViewShotPackage());
                    packages.add(new JsEventPackage());
                    packages.add(new JdPackage());
                    packages.add(new BaiduLocationPackage());
                    packages.add(new NetLoaderPackage());
                    packages.add(new AlibcTradePackage());
                    packages.add(new StepSensorPackage());
                    packages.add(new DownLoadNotifyPackage());
                    packages.add(new CryptoPackage());
                    packages.add(new QxClipboardPackage());
                    packages.add(new AliHotFixPackage());
                    packages.add(new CCBPayPackage());
                    packages.add(new RouterPackage());
                    packages.add(new WYWatchManPackage());
                    packages.add(new NavigationPackage());
                    packages.add(new SpUtilPackage());
                    packages.add(new WindowPackage());
                    packages.add(new LoadingDialogPackage());
                    packages.add(new CommonUtilPackage());
                    packages.add(new WeChatPackage());
                    packages.add(new DictionaryPackage());
                    packages.add(new QxAdPackage());
                    packages.add(new DeviceOrientationPackage());
                    packages.add(new RnLogPackage());
                    packages.add(new ProductPackage());
                    packages.add(new RNObtarenAgentPackage());
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    // Names the JS entry module that the dev server is asked to bundle in debug
                    // mode.
                    return "index";
                }
            };

    @Keep
    public MainApplication() {
        // The Android framework builds the Application by reflection, so @Keep stops the shrinker
        // from removing this constructor.
        instance = this;
    }

    /**
     * 初始化路由
     */
    private void initRouter() {
        // Router logging and stack traces are switched on unconditionally, not only for debug
        // builds.
        ARouter.openLog();     // 打印日志
        ARouter.printStackTrace(); // 打印日志的堆栈

        // No route index (ARouter$$Root) names the route groups, and on the JVM init reads none from the dex
        // files: ARouter's own group (its interceptor service) is given before init, the app's after it.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // A failure here is rethrown unchecked, which aborts onCreate and crashes the app at
            // startup rather than running without the router's own group.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        // Only the main and login groups are registered here; a path in any other group cannot be
        // resolved by the router.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$main());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$login());
    }

    /**
     * Returns true when called within 500 ms of the last accepted call; otherwise it records the
     * current time and returns false. A throttled call does not move the timestamp. For example,
     * with the last accepted call at 1000, a call at 1400 is throttled (400 ≤ 500) and a call at
     * 1501 is accepted.
     */
    private boolean isClipCheckThrottled() {
        final long now = System.currentTimeMillis();
        if (now - lastClipCheckTime <= clipDebounceMillis) {
            return true;
        }
        lastClipCheckTime = now;
        return false;
    }

    /**
     * Runs on the main thread for each poll tick. The first tick that reads non-empty text ends
     * the poll, so the server is asked at most once per poll.
     */
    private void checkClipboard(Long tick) throws Exception {
        Activity activity = currentActivity();
        // The search and splash screens are skipped, and so is the case where no activity is
        // tracked; the poll keeps running, so a later tick can still check.
        if (activity == null || activity instanceof SearchActivity || activity instanceof SplashActivity) {
            return;
        }
        if (activity instanceof HomeTabActivity) {
            // When the home screen was opened with push data, the poll stops without reading the
            // clipboard, and the intent is set to null so this data is not seen again on later
            // polls.
            String data = PushIntentUtil.getIntentDataString(activity.getIntent());
            if (!TextUtils.isEmpty(data)) {
                stopClipboardPolling();
                activity.setIntent(null);
                return;
            }
        }

        String clipboard = ClipboardUtil.get(activity);
        // An empty clipboard leaves the poll running, so the next tick tries again, up to the 10
        // ticks.
        if (TextUtils.isEmpty(clipboard)) {
            return;
        }

        // 读到剪切板内容后停止轮询，只检查一次
        stopClipboardPolling();

        // The poll has already stopped, so rejected text is not retried in this poll. Purely
        // numeric text is dropped, as is text shorter than 10 or longer than 500 characters: 9
        // characters are dropped, 10 and 500 are sent, 501 are dropped.
        if (StringUtils.isNumeric(clipboard) || clipboard.length() < 10 || clipboard.length() > 500) {
            return;
        }
        HttpApi httpApi = new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_QUERY_CLIPBOARD);
        Map<String, Object> params = new HashMap<>();
        params.put("clipboard", clipboard);
        // Sent without caching, and the response is parsed into a ClipResultBean.
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, ClipResultBean.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // Results are delivered on the main thread because the observer shows dialogs.
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<T>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(T o) {
                                ClipResultBean bean = ((ClipResultBean) o);
                                ClipResultBean.ClipGoodData data;
                                if (bean != null && bean.getData() != null) {
                                    data = bean.getData();
                                } else {
                                    return;
                                }
                                // The current activity is looked up again because the user may
                                // have moved to another screen while the request was running.
                                Activity activity = currentActivity();
                                if (activity == null) {
                                    return;
                                }
                                if (data.getGoods() == null) {
                                    // When no goods came back, a no-result dialog appears only
                                    // when the server sets showStatus and gives a keyword. The
                                    // clipboard is then cleared, so the same text is not sent on
                                    // the next poll.
                                    if (data.isShowStatus() && !TextUtils.isEmpty(data.getKeyWord())) {
                                        dismissClipDialogs();
                                        clipNoResultDialog = DialogUtil.showClipBoardNoResultDialog(activity, data.getKeyWord());
                                        ClipboardUtil.clear(activity);
                                    }
                                    return;
                                }
                                // Open dialogs are closed before the platform check, so goods
                                // whose platform equals defaultEmptyTag close any dialog but show
                                // no new one and leave the clipboard as it is.
                                dismissClipDialogs();
                                if (defaultEmptyTag.equals(data.getGoods().getPlatForm())) {
                                    return;
                                }
                                clipResultDialog = DialogUtil.showClipBoardResultDialog(activity, data
                                        .getGoods());
                                ClipboardUtil.clear(activity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged; polling has already stopped, so
                                // nothing retries until the next poll is started.
                                android.util.Log.e("clip", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    private void loadHotFixPatch() {
        Log.i("HotFix", "loadPatch called");
        // Patches are queried only from the main process; other processes of the app skip the
        // request.
        if (ProcessUtil.isMainProcess(this)) {
            Log.i("HotFix", "queryAndLoadNewPatch!");
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
    }

    private void startClipboardPolling(boolean resumeFromBackground) {
        // A call inside the throttle window returns at once and leaves any running poll untouched.
        if(isClipCheckThrottled()) {
            return;
        }
        // 统一停止旧监听，避免多个定时器叠加
        stopClipboardPolling();

        // 从后台恢复时 100ms 后开始检查，否则 2200ms 后开始；之后每 500ms 检查一次，共 10 次
        final long initialDelay = initialized && resumeFromBackground ? 100L : 2200L;
        // Emits ticks 0 to 9. From the background, checks run at 100, 600, up to 4600 ms; on a
        // cold start they run at 2200, 2700, up to 6700 ms. checkClipboard can stop the poll
        // early.
        clipboardPollDisposable = Observable.
                intervalRange(0L, 10L, initialDelay, clipDebounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    checkClipboard(tick);
                });
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26) on; older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)
                    this.getSystemService(NOTIFICATION_SERVICE);
            // 创建通知渠道
            final String CHANNEL_ID = "1001";
            // Channel id "1001" is the key for this channel. Creating a channel whose id already
            // exists does not change its importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, defaultEmptyTag, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(defaultEmptyTag);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[0]);
            manager.createNotificationChannel(channel);
        }
    }

    private void stopClipboardPolling() {
        // Only an active poll is disposed and cleared. A poll that has already finished its 10
        // ticks keeps its reference until the next start replaces it.
        if (clipboardPollDisposable != null && !clipboardPollDisposable.isDisposed()) {
            clipboardPollDisposable.dispose();
            clipboardPollDisposable = null;
        }
    }

    private void unregisterQxReceiver(Activity activity) {
        // Only the destruction of a HomeTabActivity unregisters the receiver. Errors, such as a
        // receiver that is not registered, are printed and then ignored.
        if (activity instanceof HomeTabActivity && qxReceiver != null) {
            Log.i("HotFix", "unregisterReceiver QxReceiver");
            try {
                unregisterReceiver(qxReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field stops a later HomeTabActivity destruction from trying to
            // unregister the same receiver again.
            qxReceiver = null;
        }

    }

    private void reportUseDuration(long duration) {
        // Nothing is reported for a user who is not logged in.
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        // Milliseconds are rounded to the nearest second, for example 1499 ms gives 1 and 1500 ms
        // gives 2.
        double d = duration * 1.0 / 1000;
        long sec = Math.round(d);
        HttpApi httpApi = new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_USE_DURATION);
        Map<String, Object> param = new HashMap<>();
        param.put("duration", sec);
        LoaderManager.getInstance().<String>postJson(null, httpApi, param, CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // The response is ignored, so no observeOn is needed; any error is dropped without
                // logging.
                observable.subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T o) {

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

    private void dismissClipDialogs() {
        if (clipNoResultDialog != null) {
            clipNoResultDialog.dismiss();
            clipNoResultDialog = null;
        }
        if (clipResultDialog != null) {
            clipResultDialog.dismiss();
            clipResultDialog = null;
        }
    }

    private void disableFinalizerWatchdog() {
        // Runs only on that brand below Android 7.0. It reflectively stops the runtime's finalizer
        // watchdog daemon, the thread that ends the process when a finalize() call runs too long.
        // Any reflection failure is printed, and startup goes on.
        if (Build.BRAND.equalsIgnoreCase("blackshark") && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                final Class<?> FinalizerWatchdogDaemon = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                final Method stop = FinalizerWatchdogDaemon.getSuperclass().getDeclaredMethod("stop");
                stop.setAccessible(true);
                final Field instanceField = FinalizerWatchdogDaemon.getDeclaredField("INSTANCE");
                instanceField.setAccessible(true);
                stop.invoke(instanceField.get(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static MainApplication getInstance() {

        return instance;

    }

    private void initAlibcTrade() {
        Map<String, Object> params = new HashMap<>();
        params.put("open4GDownload", Boolean.TRUE);
        // Initialization is asynchronous, and its outcome is only logged. The debug and error-log
        // switches below run right after the call is made, without waiting for the callback.
        AlibcTradeSDK.asyncInit(this, params, new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e("alibc", "" + code + "msg----:" + msg);
            }

            @Override
            public void onSuccess() {
                Log.e("alibc", "阿里百川初始化成功");
            }
        });
        AlibcBaseTradeCommon.turnOffDebug();
        AlibcBaseTradeCommon.closeErrorLog();
        AlibcTradeBaseBiz.turnOffDebug();
    }

    private void initObtaren() {
        ObtarenConfig config = new ObtarenConfig();
        // The app keys come from HostConfig; the channel name is fixed.
        config.setAppKey(HostConfig.value(HostConfig.AGENT_APP_KEY));
        config.setChannel("qx_release");
        config.setAutoProfile(true);
        config.setAutoInstallation(true);
        config.setEncryptType(EncryptEnum.AES_CBC);
        config.setAllowTimeCheck(true);
        config.setMaxDiffTimeInterval(300L);
        config.setAutoHeatMap(false);
        config.setAutoTrackPageView(true);
        config.setAutoTrackFragmentPageView(true);
        config.setAutoTrackClick(false);
        ObtarenEaConfig eaConfig = new ObtarenEaConfig();
        eaConfig.setAppKey(HostConfig.value(HostConfig.EASDK_APP_KEY));
        eaConfig.setMainPage("");
        // The agent is initialized before the Ea manager and push manager. The URL, debug and
        // observer settings are applied only after init; the last call connects the agent to the
        // Ea manager's observer.
        ObtarenAgent.init(this, config);
        ObtarenEaManager.init(getApplicationContext(), eaConfig);
        ObtarenEaPushManager.getInstance().init(getApplicationContext());
        ObtarenAgent.setUploadURL(this, "");
        ObtarenAgent.setVisitorDebugURL(this, "");
        ObtarenAgent.setVisitorConfigURL(this, "");
        ObtarenAgent.setDebugMode(this, 2);
        ObtarenAgent.setObserverListener(this, ObtarenEaManager.getObserverListener());
    }

    private void initBugly() {
        // Crash reporting starts first, then any user id saved under "bugly-userId" is attached so
        // reports can be tied to that user.
        CrashReport.initCrashReport(getApplicationContext(), "", true);
        String userId = PreferencesUtils.getString(getApplicationContext(), "bugly-userId", "");
        if (!TextUtils.isEmpty(userId)) {
            CrashReport.setUserId(getApplicationContext(), userId);
        }
    }

    private void initNotification(Context context) {
        createNotificationChannel();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here rather than in onCreate because attachBaseContext runs earlier, before other
        // objects that may be finalized are created.
        disableFinalizerWatchdog();
    }

    @Override
    public void onCreate() {
        // The order matters: SoLoader must load before initReactNative starts React, and the
        // network loader and router must exist before the React packages that use them run.
        // WebView's data directory suffix has to be set before any WebView is used in this
        // process.
        super.onCreate();
        instance = this;
        QxLogHelper.getInstance().init(BuildConfig.DEBUG);
        registerActivityCallbacks();
        registerQxReceiver();
        setWebViewDataDirectorySuffix(this);
        SoLoader.init(this, /* native exopackage */ false);
        initStub(this);
        initNotification(this);
        // Every SmartRefreshLayout gets a Material header with transparent primary colors unless
        // it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, R.color.transparent);
            return new MaterialHeader(context);
        });
        LogUtils.enable(BuildConfig.DEBUG);
        initNetLoader();
        initRouter();
        initReactNative();

        // Set last, so the foreground callbacks only start clipboard polls once everything above
        // is ready.
        initialized = true;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated environments, so on real devices this
        // unregistering does not run.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }

    public void initExtraSdk() {

        // A completed run makes later calls no-ops.
        if (extraSdkInitialized) {
            return;
        }

        // Fresco is initialized first so any image loading started by the later SDKs finds it
        // ready.
        Fresco.initialize(this);
        DictionaryManager.getInstance().refresh();

        // The saved login is handed to the network layer before any SDK that might send requests
        // starts.
        restoreLoginData();

        loadHotFixPatch();

        KeplerHelper.initKepler(this,"","");
        AdSdkManager.init(this);
        initAlibcTrade();
        initBugly();
        initObtaren();

        // Passing false gives the first poll the long 2200 ms delay, unless a call came within the
        // throttle window.
        this.startClipboardPolling(false);

        // Ties analytics events to the main user id; this runs after initObtaren because the agent
        // must exist first.
        ObtarenAgent.alias(MainApplication.this, LoginManager.getInstance().getMainUserId());
        Log.i(defaultEmptyTag, "---------initExtraSDK");

        extraSdkInitialized = true;
    }

    private static void initStub(Context context) {
    }

    public void initNetLoader() {
        NetLoader.init(this);
        NetLoader.getInstance().setAopCallBack(new RetrofitClientCallback());
        // Failed requests are retried once after 500 ms, with a 500 ms increase for each further
        // retry. The disk cache holds up to 50 × 1024 × 1024 = 52,428,800 bytes; it is written
        // with Gson and uses version 1.
        NetLoader.getInstance().debug("netLoader")
                .setRetryCount(1)
                .setRetryDelay(500)//重试延时 单位毫秒
                .setRetryIncreaseDelay(500)
                .setConnectTimeout(10)//连接超时
                .setCacheDiskConverter(new GsonDiskConverter())//全局适配缓存序列化
                .setCacheMaxSize(50 * 1024 * 1024)//全局设置缓存大小
                .setCacheVersion(1);//全局配置缓存版本
    }

    private void registerActivityCallbacks() {
        lifecycleCallbacks = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Keeps the activity stack that currentActivity() reads, which is how
                // checkClipboard finds the visible screen.
                pushActivity(activity);
                LogUtils.e(AppConfig.APP_TAG, activity.getComponentName() + ":onCreate");

                // Screen metrics are measured only from an activity in portrait, so landscape
                // sizes are never recorded.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ScreenUtil.initScreenMetrics(activity);
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Only the start that moves the count from 0 to 1 is a return to the foreground.
                // The clipboard poll is skipped until onCreate has finished, but the start time,
                // clipboard helper and websocket are set up either way.
                if (startedActivityCount == 1) {
                    if (initialized) {
                        startClipboardPolling(true);
                    }
                    foregroundStartTime = System.currentTimeMillis();
                    ClipboardUtil.init();
                    WebSocketManager.getInstance().start();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // The app has gone to the background, so the websocket always stops.
                if (startedActivityCount <= 0) {
                    WebSocketManager.getInstance().stop();
                    // This check shares the timestamp with poll starts. If a poll started or a
                    // stop was counted within the last 500 ms, no duration is reported. Passing
                    // the check also stamps the time, so a return to the foreground within 500 ms
                    // starts no poll.
                    if (isClipCheckThrottled()) {
                        return;
                    }
                    // For example, going to the foreground at 10,000 ms and leaving at 70,400 ms
                    // gives 60,400 ms, which is reported as 60 seconds.
                    foregroundStartTime = System.currentTimeMillis() - foregroundStartTime;

                    reportUseDuration(foregroundStartTime);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the activity from the stack so currentActivity() no longer returns a
                // destroyed screen.
                popActivity(activity);

                unregisterQxReceiver(activity);
            }
        };

        registerActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    private void restoreLoginData() {
        // Copies the stored login info into the network layer only when a user is logged in;
        // otherwise nothing is set.
        if (LoginManager.getInstance().isLogin()) {
            LoaderManager.getInstance().setLoginData(LoginManager.getInstance().getLoginInfo());
        }

    }

    private void initOaid() {
        Log.i(AppConfig.OAID_TAG, "call oaid form MainApplication");
        // Requests the OAID with no callback, so the result is left entirely to OaidHelper.
        OaidHelper.getInstance().requestOaid(this, null);
    }

    private void registerQxReceiver() {
        // Registers only in the main process and only once; the field check prevents a second
        // registration.
        if (!ProcessUtil.isMainProcess(this)) {
            return;
        }
        if (qxReceiver != null) {
            return;
        }
        Log.i("HotFix", "");
        qxReceiver = new QxReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver handles only broadcasts with this exact action.
        filter.addAction("com.qx.sophix.receiver");
        registerReceiver(qxReceiver, filter);
    }

    private void initReactNative() {
        // Only the main process builds a React instance.
        if (!ProcessUtil.isMainProcess(this)) {
            return;
        }
        ReactRootView mReactRootView = new ReactRootView(this);
        // Starting a root view makes the shared instance manager begin creating its React context
        // in the background, so later React screens find it already loading. The view itself is
        // never attached to a window.
        mReactRootView.startReactApplication(MainApplication.getInstance().getReactNativeHost().getReactInstanceManager(), defaultEmptyTag, null);
        Log.i(AppConfig.APP_TAG, "init react native!");

    }


    /**
     * 在主进程中为 WebView 设置数据目录后缀
     */
    public void setWebViewDataDirectorySuffix(Context context) {
        // 限制在 Android P 或更高版本上才会调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the process named after the package, the main process, sets a suffix, and that
            // suffix is the package name. Other processes keep the default directory, so processes
            // do not share WebView data.
            String processName = ProcessUtil.getProcessName(context);
            if (TextUtils.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
