/*
 * A React Native view that loads one banner express ad from the TTAdSdk into itself and reports
 * its life cycle to JavaScript. Setting adData calls loadAd, which clears old children, builds an
 * AdSlot from slotId and a size index, and requests a banner. When the banner loads, the first ad
 * is stored in expressAd, bound to listeners and rendered, and a successful render adds the ad's
 * view as a child. Every event passes through onReceiveNativeEvent, which adds the Native suffix
 * that the manager's exported event types expect. The context must be a ThemedReactContext.
 */
package com.qx.qmflh.module.ttad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ali.auth.third.core.util.StringUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qx.qmflh.module.ttad.AdSizeTable;
import com.qx.qmflh.module.ttad.DislikeDialog;

import java.util.List;

public class TTAdBannerView extends FrameLayout {

    private TTAdNative adNative;

    private TTNativeExpressAd expressAd;

    private String logTag = "[==TTAdViewManager==]";

    private ThemedReactContext reactContext = null;

    /**
     * Set on the first download-progress callback, so that log line appears once per view rather
     * than on every progress tick.
     */
    private boolean downloadTipShown = false;

    /**
     * Sent as the onAdError code when a load returns no ads.
     */
    private final int noAdErrorCode = 20001;

    public final static String onAdClick = "onAdClick";
    public final static String onAdShow = "onAdShow";
    public final static String onAdError = "onAdError";
    public final static String onAdLoad = "onAdLoad";
    public final static String onAdClose = "onAdClose";

    /**
     * Appended to every event name; TTAdBannerViewManager registers the same suffixed names.
     */
    public final static String nativeStr = "Native";

    /**
     * Re-measures and lays out this view at its current bounds, so children added from native
     * code, such as the rendered ad view, get sized. requestLayout posts this runnable.
     */
    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(
                    View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public TTAdBannerView(@NonNull Context context) {
        super(context);
        // Throws ClassCastException if the view is created with any other kind of context.
        reactContext = (ThemedReactContext) context;
    }

    public TTAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reactContext = (ThemedReactContext) context;
    }

    public TTAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reactContext = (ThemedReactContext) context;
    }

    /**
     * Does nothing if no ad has loaded; otherwise it destroys only the most recently loaded ad.
     */
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    public void loadAd(ReadableMap readableMap) {
        loadAdFromMap(readableMap);
    }

    /**
     * 绑定广告事件
     */
    private void bindExpressAd(TTNativeExpressAd expressAd) {
        // Only clicks, render failures and render success reach JavaScript. The SDK's onAdShow
        // here only logs, while the JavaScript onAdShow event is sent after a successful render,
        // carrying the rendered size.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(logTag, "广告被点击");
                onReceiveNativeEvent(onAdClick, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(logTag, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(logTag, "render fail:" + msg + "_" + code);
                onReceiveNativeEvent(onAdError, code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(logTag, "render suc:" + width + "_" + height);
                view.setBackgroundColor(16777215);
                addView(view);
                WritableMap param = Arguments.createMap();
                // The float size is truncated to int, so for example 359.7 becomes 359.
                param.putInt("width", (int) width);
                param.putInt("height", (int) height);
                onReceiveNativeEvent(onAdShow, param);
            }
        });

        //dislike设置
        setupDislike(expressAd, true);
        // 4: 下载类广告
        if (expressAd.getInteractionType() != 4) {
            // Ads of any other interaction type leave here without a download listener.
            return;
        }

        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i(logTag, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
     * When customDislike is true, the ad gets a DislikeDialog built from its filter words, or no
     * dislike handling if it has none. When false, the SDK's default dislike popup is used. In
     * both cases a chosen reason removes the ad views and sends onAdClose. Nothing is set if there
     * is no current activity.
     */
    private void setupDislike(TTNativeExpressAd expressAd, boolean customDislike) {
        if (this.reactContext.getCurrentActivity() == null) return;
        if (customDislike) {
            List<FilterWord> words = expressAd.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(this.reactContext.getCurrentActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onDislike(FilterWord filterWord) {
                    // Clears the rendered ad but keeps expressAd, so destroy can still release it
                    // later.
                    removeAllViews();
                    onReceiveNativeEvent(onAdClose, null);
                }
            });
            expressAd.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认个性化模板中默认dislike弹出样式
        expressAd.setDislikeCallback(this.reactContext.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                removeAllViews();
                onReceiveNativeEvent(onAdClose, null);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }


    /**
     * Runs on every adData prop change; old children are removed first so a reload does not stack
     * banners.
     */
    private void loadAdFromMap(ReadableMap adData) {
        //移除已有的view
        removeAllViews();
        String slotId = adData.getString("slotId");

        // An empty slotId leaves the view empty and sends no event to JavaScript.
        if (StringUtil.isEmpty(slotId)) {
            return;
        }
        // size defaults to index 0, which is {600, 90}. The index goes straight into sizeTable, so
        // an out-of-range value throws instead of getting the null that getAdSize returns.
        int sizeIdx = 0;
        if (adData.hasKey("size")) {
            sizeIdx = adData.getInt("size");
        }
        int[] adSize = AdSizeTable.sizeTable[sizeIdx];
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adSize[0], 0) //期望模板广告view的size
                .build();

        // Creates a new TTAdNative with the application context for each load.
        adNative = TTAdSdk.getAdManager().createAdNative(reactContext.getApplicationContext());
        //调用广告请求接口
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(logTag, message);
                onReceiveNativeEvent(onAdError, code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() != 0) {
                    // Only the first ad is used. Its slide interval is set to 30 * 1000 = 30000 ms
                    // before binding and rendering.
                    expressAd = ads.get(0);
                    //设置轮播间隔时间
                    expressAd.setSlideIntervalTime(30 * 1000);
                    Log.i(logTag, "广告加载成功" + ads.size());
                    //绑定广告与事件
                    bindExpressAd(expressAd);
                    expressAd.render();
                    // onAdLoad is sent as soon as render() is requested, so it can reach
                    // JavaScript before the render-success onAdShow.
                    onReceiveNativeEvent(onAdLoad, null);
                } else {
                    onReceiveNativeEvent(onAdError, noAdErrorCode,
                            "没有合适的广告返回而导致的请求没有填充,偶现属于正常情况");
                }
            }
        });

    }

    /**
     * Packs the code and message into one map, for example {code: 20001, message: ...} when no ad
     * was returned.
     */
    public void onReceiveNativeEvent(String eventName, int code, String message) {
        WritableMap event = Arguments.createMap();
        event.putInt("code", code);
        event.putString("message", message);
        onReceiveNativeEvent(eventName, event);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posting defers the manual measure and layout to a later loop pass, so it runs with the
        // bounds that result from this request.
        post(layoutRunnable);
    }


    /**
     * Dispatches to the React view with this view's id and the suffixed name, so onAdClose goes
     * out as onAdCloseNative.
     */
    public void onReceiveNativeEvent(String eventName, WritableMap event) {
        this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(),
                eventName + nativeStr,
                event);
    }
}
