/*
 * Hosts a splash ad inside a React Native view. When JS sets ad data, the view builds an ad slot
 * sized to the screen, asks the ad SDK for one splash ad and attaches the splash view it returns.
 * Load, error, show, click, skip and finish callbacks go back to JS as events through
 * onReceiveNativeEvent, tagged with this view's React id. Each event name gets "Native" appended,
 * and these names must match the ones the view manager registers. After each layout request the
 * view also re-measures itself, so that the natively added ad view gets real bounds.
 */
package com.qx.qmflh.module.ttad.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ali.auth.third.core.util.StringUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qx.app.utils.ScreenUtil;

public class TTAdSplashView extends FrameLayout {
    /**
     * Base event names. Each one is sent with nativeStr appended, so onAdLoad goes out as
     * onAdLoadNative.
     */
    public static final String onAdLoad = "onAdLoad";
    public static final String onAdError = "onAdError";
    public static final String onAdClose = "onAdClose";
    public static final String onAdClick = "onAdClick";
    public static final String onAdShow = "onAdShow";
    public static final String onAdSkip = "onAdSkip";
    public static final String onAdComplete = "onAdComplete";

    public static final String nativeStr = "Native";
    private String logTag = "[==TTAdViewManager==]";
    private ThemedReactContext themedContext = null;
    private TTAdNative adNative;
    /**
     * Lets the downloading message log only on the first active-download callback. Nothing shown
     * resets it, so it holds for the life of this view.
     */
    private boolean downloadTipShown = false;

    /**
     * Codes put in onAdError events for a load that returns no ad (20001) and for the SDK's
     * timeout callback (20002). The SDK's own codes come through onError instead.
     */
    private final int noAdErrorCode = 20001;
    private final int timeoutErrorCode = 20002;

    /**
     * The cast throws ClassCastException unless the view is created with a React themed context.
     * Event sending and resource lookups below both depend on that context.
     */
    public TTAdSplashView(@NonNull Context context) {
        super(context);
        this.themedContext = (ThemedReactContext) context;
    }

    public TTAdSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.themedContext = (ThemedReactContext) context;
    }

    public TTAdSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.themedContext = (ThemedReactContext) context;
    }

    /**
     * Measures with EXACTLY specs at the current width and height, then lays out at the current
     * bounds. This lets children added from native code, such as the splash view, get a size
     * without waiting for a React layout pass.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Measure and lay out again with the current size after each layout request.
        post(measureAndLayout);
    }

    /**
     * 设置开屏广告监听器
     */
    private void setupSplashAd(final TTSplashAd ad) {
        // Each interaction callback becomes a JS event with no payload. onAdTimeOver is reported
        // as onAdComplete.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(logTag, "广告被点击");
                onReceiveNativeEvent(onAdClick, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(logTag, "广告展示");
                onReceiveNativeEvent(onAdShow, null);
            }

            @Override
            public void onAdTimeOver() {
                onReceiveNativeEvent(onAdComplete, null);
            }

            @Override
            public void onAdSkip() {
                onReceiveNativeEvent(onAdSkip, null);
            }
        });
        // 4: download-type ad
        if (ad.getInteractionType() != 4) {
            return;
        }
        //监听仅对开屏下载类广告有效
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i(logTag, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Guarded by downloadTipShown, so later active-download callbacks stay silent.
                if (!downloadTipShown) {
                    downloadTipShown = true;
                    Log.i(logTag, "下载中，点击暂停");
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(logTag, "下载中，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(logTag, "下载中，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(logTag, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(logTag, "安装完成，点击图片打开");
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void requestSplashAd(ReadableMap adData) {
        // Clears any earlier ad view first, so even a call that returns early below leaves the
        // container empty.
        removeAllViews();
        String codeId = adData.getString("slotId");
        // The value is passed as the last argument of loadSplashAd. It defaults to 3 * 1000 when
        // JS omits timeOut.
        int timeOut = adData.hasKey("timeOut") ? adData.getInt("timeOut") : 3 * 1000;
        // When the slot id is empty, the request stops here and JS receives no event at all.
        if (StringUtil.isEmpty(codeId)) {
            return;
        }
        // adHeight is a fraction of the screen height and defaults to 1. For example, a screen
        // height of 2000 with adHeight 0.8 gives realHeight 1600, and the int cast drops any
        // fractional part.
        double radioHeight = 1;
        if (adData.hasKey("adHeight")) {
            radioHeight = adData.getDouble("adHeight");
        }
        int realHeight = (int) (ScreenUtil.getScreenHeight(themedContext.getResources()) * radioHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(
                        ScreenUtil.getScreenWidth(themedContext.getResources()),
                        realHeight)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative = TTAdSdk.getAdManager().createAdNative(themedContext.getApplicationContext());
        // Exactly one ad is requested on a loader just created from the application context.
        // Errors and the SDK timeout both surface to JS as onAdError with a code and message.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(logTag, message);
                onReceiveNativeEvent(onAdError, code, message);
            }

            @Override
            public void onTimeout() {
                onReceiveNativeEvent(onAdError, timeoutErrorCode, "time_out");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is treated as no fill and reported with noAdErrorCode.
                if (ad == null) {
                    onReceiveNativeEvent(onAdError, noAdErrorCode, "没有合适的广告返回而导致的请求没有填充,偶现属于正常情况");
                    return;
                }
                //获取SplashView
                post(new Runnable() {
                    @Override
                    public void run() {
                        addView(ad.getSplashView());
                    }
                });
                // Runs right after addView is posted, not after it executes. The listener setup
                // and the onAdLoad event can therefore reach JS before the splash view is
                // attached.
                Log.i(logTag, "广告加载成功");
                //设置SplashView的交互监听器
                setupSplashAd(ad);
                onReceiveNativeEvent(onAdLoad, null);
            }
        }, timeOut);
    }

    /**
     * Removes the hosted ad view and drops the loader reference. The manager calls this when React
     * drops the view or when the React instance is destroyed.
     */
    public void destroy() {
        this.removeAllViews();
        adNative = null;
    }

    /**
     * Wraps a code and a message into a map with keys code and message. This is the payload shape
     * every onAdError event uses.
     */
    public void onReceiveNativeEvent(String eventName, int code, String msg) {
        WritableMap event = Arguments.createMap();
        event.putInt("code", code);
        event.putString("message", msg);
        onReceiveNativeEvent(eventName, event);
    }

    /**
     * The event is keyed by getId(), the view's React tag, so JS delivers it to the component that
     * owns this view. params is null for events that carry no data.
     */
    public void onReceiveNativeEvent(String eventName, WritableMap params) {
        // send the ad event to JS
        themedContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName + nativeStr, params);
    }

    /**
     * Entry point for the adData prop. Every call starts a fresh request and clears the previous
     * ad view.
     */
    public void loadAd(ReadableMap adData) {
        requestSplashAd(adData);
    }


}
