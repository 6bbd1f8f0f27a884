/*
 * Shows a ByteDance open ad SDK draw feed express ad inside a React Native view and reports its
 * lifecycle to JavaScript. loadAd passes the prop map to requestAd, which builds an AdSlot and
 * asks the SDK for ads. On load, the first ad gets video and interaction listeners, plus a
 * download listener for one interaction type, and is rendered. On render success its view is added
 * as a child and its size is sent to JavaScript. Every event goes through onReceiveNativeEvent,
 * and the callbacks share reactContext, expressAd and the toast flag until destroy releases the
 * ad.
 */
package com.qx.qmflh.module.ttad.drawfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ali.auth.third.core.util.StringUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qx.base.utils.LogUtils;

import java.util.List;

/**
 * 穿山甲Draw信息流广告视图
 */
public class TTAdDrawFeedView extends FrameLayout {

    /**
     * Suffix appended to every event name in onReceiveNativeEvent; the resulting names, e.g.
     * "onAdErrorNative", must match the keys the view manager exports as bubbling events.
     */
    public final static String nativeStr = "Native";

    //广告加载失败
    public final static String onAdError = "onAdError";
    //广告加载成功
    public final static String onAdLoad = "onAdLoad";
    //广告关闭
    public final static String onAdClose = "onAdClose";
    //广告被点击
    public final static String onAdClick = "onAdClick";
    //广告展示
    public final static String onAdShow = "onAdShow";
    //视频播放完成
    public final static String onVideoComplete = "onAdVideoComplete";
    //视频播放失败
    public final static String onVideoError = "onAdVideoError";

    //视频加载完成
    public final static String onVideoLoad = "onVideoLoad";

    private String logTag = "[==TTAdViewManager==]";

    /**
     * Replaced on every requestAd call by a new SDK loader created from the React context.
     */
    private TTAdNative adNative = null;

    private ThemedReactContext reactContext = null;

    /**
     * Set from the first ad of a successful load and released by destroy(); it stays null until a
     * load succeeds.
     */
    private TTNativeExpressAd expressAd = null;

    //下载Toast是否已经在显示
    private boolean isDownloadToastShown = false;

    /**
     * Code sent with onAdError when the SDK returns a null or empty ad list, so JavaScript gets an
     * error event instead of nothing.
     */
    private final int emptyAdErrorCode = 20001;

    /**
     * Each constructor casts the context to ThemedReactContext, so the view can only be built with
     * a React Native context; any other context throws ClassCastException.
     */
    public TTAdDrawFeedView(@NonNull Context context) {
        super(context);
        reactContext = (ThemedReactContext) context;
    }

    public TTAdDrawFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reactContext = (ThemedReactContext) context;
    }

    public TTAdDrawFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reactContext = (ThemedReactContext) context;
    }

    /**
     * 请求广告
     */
    private void requestAd(ReadableMap readableMap) {
        String adUnitId = readableMap.getString("slotId");
        // "adCount" is optional and defaults to 1, so a map holding only "slotId" requests one ad.
        int adCount = readableMap.hasKey("adCount") ? readableMap.getInt("adCount") : 1;

        // An empty slot id ends the request with no event sent to JavaScript.
        if (StringUtil.isEmpty(adUnitId)) {
            return;
        }

        // The slot asks for deep-link support and a 1080×1920 template size, and passes adCount as
        // the expected count, although only the first returned ad is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                //设置期望模板广告view的size
                .setExpressViewAcceptedSize(1080, 1920)
                //广告预期展示数量
                .setAdCount(adCount)
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(reactContext);
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //广告加载失败监听
            @Override
            public void onError(int code, String message) {
                Log.d(logTag, message);
                // Load failures are forwarded as onAdErrorNative with the SDK's own code and
                // message.
                onReceiveNativeEvent(onAdError, code, message);
            }

            //广告加载成功的回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list and an empty list both end here, and expressAd keeps whatever value
                // it had before.
                if (ads == null || ads.isEmpty()) {
                    LogUtils.i(logTag, "广告数据为空");
                    onReceiveNativeEvent(onAdError, emptyAdErrorCode, "广告数据为空");
                    return;
                }

                //获取一组广告中的其中一个广告
                expressAd = ads.get(0);
                //添加广告的视频监听回调
                expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    // The start, pause, resume, progress and retry callbacks do nothing; only
                    // video load, error and completion reach JavaScript.
                    @Override
                    public void onVideoAdStartPlay() {
                    }

                    @Override
                    public void onVideoAdPaused() {
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                    }

                    @Override
                    public void onProgressUpdate(long l, long l1) {
                    }

                    @Override
                    public void onVideoLoad() {
                        LogUtils.i(logTag, "onVideoLoad");
                        onReceiveNativeEvent(onVideoLoad, null);
                    }

                    @Override
                    public void onVideoError(int i, int i1) {
                        LogUtils.i(logTag, "onVideoError_" + i + "_" + i1);
                        // The first int becomes the event code and the second is sent as the
                        // message string, e.g. (3, 7) gives code 3 and message "7".
                        onReceiveNativeEvent(onVideoError, i, "" + i1);
                    }

                    @Override
                    public void onVideoAdComplete() {
                        // Completion is reported with the fixed code 200 and message
                        // "onClickRetry", not with data from the SDK.
                        onReceiveNativeEvent(onVideoComplete, 200, "onClickRetry");
                    }

                    @Override
                    public void onClickRetry() {
                    }
                });

                //设置广告渲染时是否可以中断视频播放
                expressAd.setCanInterruptVideoPlay(true);

                // These callbacks follow render(); render success attaches the ad view and is
                // reported to JavaScript as onAdShowNative, while the SDK's own exposure callback
                // only logs.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        // Clicks send the event with a null payload.
                        onReceiveNativeEvent(onAdClick, null);
                    }

                    // 广告曝光回调
                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.i(logTag, "onAdShow_" + type);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        LogUtils.i(logTag, "onRenderFail_" + message);
                        // Render failures share the onAdError event with load failures; the SDK
                        // hands over the message before the code here, and they are swapped into
                        // code, message order.
                        onReceiveNativeEvent(onAdError, code, message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtils.i(logTag, "onRenderSuccess_" + width + "_" + height);
                        /*渲染成功后获取广告 View 并添加到制定区域再显示*/
                        addView(view);
                        /*封装渲染信息*/
                        WritableMap adMap = Arguments.createMap();
                        // Rendered width and height are truncated to ints, e.g. 359.7 becomes 359,
                        // and sent so JavaScript can size the view.
                        adMap.putInt("width", (int) width);
                        adMap.putInt("height", (int) height);
                        onReceiveNativeEvent(onAdShow, adMap);
                    }
                });

                //判断交互类型是否为下载类型
                if (expressAd.getInteractionType() == 4) {
                    // Ads of any other interaction type never get this listener and so never show
                    // download toasts.
                    expressAd.setDownloadListener(getDownloadListener());
                }

                //开始渲染广告
                expressAd.render();
            }
        });
    }

    /**
     * Builds a new listener for each download ad; apart from the toasts every callback only logs,
     * and the toast logic shares isDownloadToastShown with this view.
     */
    private TTAppDownloadListener getDownloadListener() {
        return new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                // The flag limits repeated active callbacks to one toast until onIdle clears it.
                if (!isDownloadToastShown) {
                    isDownloadToastShown = true;
                    // Toasts use the React context, so they do not depend on an
                    // Activity being attached when the callback fires.
                    Toast.makeText(reactContext, "下载中，点击下载区域暂停", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                // Unlike the active-download toast, the pause and failure toasts show on every
                // callback.
                Toast.makeText(reactContext, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Toast.makeText(reactContext, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onIdle() {
                // Clearing the flag lets the next download show the active toast again.
                isDownloadToastShown = false;
            }
        };
    }

    /**
     * Does nothing when no ad has loaded; the view manager calls it when the view is dropped or
     * the React instance is destroyed.
     */
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * 加载广告
     */
    public void loadAd(ReadableMap readableMap) {
        // Called for each new "adData" prop value, so every change starts a fresh request.
        requestAd(readableMap);
    }

    /**
     * 接收原生事件,简单触发
     *
     * @param eventName    事件名称
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    public void onReceiveNativeEvent(String eventName, int errorCode, String errorMessage) {
        // Wraps the code and message under the keys "code" and "message" before emitting.
        WritableMap adMap = Arguments.createMap();
        adMap.putInt("code", errorCode);
        adMap.putString("message", errorMessage);
        onReceiveNativeEvent(eventName, adMap);
    }

    /**
     * 接收原生事件,携带参数
     *
     * @param eventName 事件名称
     * @param params    事件参数
     */
    public void onReceiveNativeEvent(String eventName, WritableMap params) {
        // Events are addressed by getId(), this view's React tag, and named eventName plus
        // "Native", e.g. onAdShow becomes "onAdShowNative", which the manager exports as the
        // bubbled "onAdShow" prop.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName + nativeStr, params);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // React Native controls this view's layout, so a child added natively by addView after
        // render success may not be measured; the posted runnable re-runs measure and layout.
        post(layoutRunnable);
    }

    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Both dimensions use EXACTLY with the current width and height, so the frame keeps
            // the size React gave it and only its children are laid out again.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
