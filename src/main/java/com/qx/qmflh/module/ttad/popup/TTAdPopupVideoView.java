/*
 * Hosts a ByteDance open ad SDK (TTAdSdk) ad inside a React Native view and forwards the SDK's
 * callbacks to JavaScript as events. loadAd reads adType from the adData map and calls one of
 * three loaders. Each loader builds an AdSlot, creates a TTAdNative and stores the loaded ad in
 * that type's own field. It then binds an interaction listener and, for download-type ads, a
 * download listener that shows progress toasts. Ads are shown on the current activity from SDK
 * callbacks (video cached or render success), not drawn inside this layout. Every callback ends in
 * onReceiveNativeEvent, which emits the event name plus "Native" against this view's id.
 */
package com.qx.qmflh.module.ttad.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ali.auth.third.core.util.StringUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qx.base.utils.LogUtils;
import com.qx.app.utils.ScreenUtil;
import com.qx.qmflh.module.ttad.DislikeDialog;
import com.qx.app.utils.ReactMapUtils;

import java.util.List;

public class TTAdPopupVideoView extends FrameLayout {
    /**
     * Base event names without the suffix: onReceiveNativeEvent appends nativeStr. For example,
     * onVideoError goes out as "onAdVideoErrorNative", and the manager binds that to the JS prop
     * onAdVideoError.
     */
    public static final String onAdLoad = "onAdLoad";
    public static final String onAdError = "onAdError";
    public static final String onAdClose = "onAdClose";
    public static final String onAdClick = "onAdClick";
    public static final String onAdShow = "onAdShow";
    public static final String onVideoError = "onAdVideoError";
    public static final String onVideoComplete = "onAdVideoComplete";
    public static final String onRewardVerify = "onAdRewardVerify";
    public static final String onSkippedVideo = "onAdSkippedVideo";
    public static final String nativeStr = "Native";

    public static final int AD_LOAD_SUC = 20000;
    /**
     * Sent as the code of an onAdError payload when the SDK reports a load that carries no ad.
     */
    public static final int AD_LOAD_EMPTY = 20001;

    private String logTag = "[==TTAdViewManager==]";

    /**
     * Each ad type has its own field, so the listeners bound after load and the later cached or
     * render callbacks reach the same ad. destroy() releases only expressAd.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTNativeExpressAd expressAd;
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Replaced by a new TTAdNative on every load.
     */
    private TTAdNative adNative;

    /**
     * Supplies the current activity that shows each ad, the context for toasts and resources, and
     * the JS event emitter.
     */
    private ThemedReactContext reactContext = null;

    public TTAdPopupVideoView(@NonNull Context context) {
        // The cast means each constructor needs a ThemedReactContext; any other Context throws
        // ClassCastException.
        super(context);
        this.reactContext = (ThemedReactContext) context;
    }

    public TTAdPopupVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.reactContext = (ThemedReactContext) context;
    }

    public TTAdPopupVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.reactContext = (ThemedReactContext) context;
    }

    /**
     * Releases only the interstitial express ad; the full-screen and reward ad fields are not
     * touched here.
     */
    public void destroy() {
        if (this.expressAd != null) {
            this.expressAd.destroy();
        }
    }

    public void loadAd(ReadableMap data) {
        // Clears earlier children first, since each new adData replaces whatever ad this view
        // held.
        removeAllViews();

        // adType defaults to 2 when the key is absent. 0 loads an interstitial express ad, 1 a
        // full-screen video, and 2 or any other value a reward video.
        int adType = 2;
        if(data.hasKey("adType")) {
            adType = data.getInt("adType");
        }

        switch (adType) {
            case 0:
                loadInteractionAd(data);
                break;
            case 1:
                loadFullScreenAd(data);
                break;
            default:
                loadRewardAd(data);
                break;
        }

    }

    /**
     * With isNative, the ad's filter words go to a custom DislikeDialog, and nothing is set when
     * the ad has none. Otherwise the SDK's own dislike callback is used. In both cases picking a
     * reason removes this view's children and emits onAdClose with no payload.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean isNative) {
        if (isNative) {
            List<FilterWord> filterWords = ad.getFilterWords();
            if (filterWords == null || filterWords.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(reactContext.getCurrentActivity(), filterWords);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onDislike(FilterWord filterWord) {
                    removeAllViews();
                    onReceiveNativeEvent(onAdClose, null);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(reactContext.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    removeAllViews();
                    onReceiveNativeEvent(onAdClose, null);
                }

                // Cancel and refuse emit nothing, so JS gets no close event for them.
                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    /**
     * 加载全屏广告
     */
    private void loadFullScreenAd(ReadableMap data) {
        String slotId = ReactMapUtils.getString(data, "slotId");
        // Defaults to VERTICAL. Any other string, not only "HORIZONTAL", selects
        // TTAdConstant.HORIZONTAL below.
        String orientation = "VERTICAL";
        if(data.hasKey("orientation")){
            orientation = ReactMapUtils.getString(data, "orientation");
        }

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(orientation.equals("VERTICAL") ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(reactContext);

        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e(logTag, "Callback --> onError: " + i + ", " + s);
                onReceiveNativeEvent(onAdError, i, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.e(logTag, "Callback --> onFullScreenVideoAdLoad");
                // onAdLoad is emitted before the ad is stored and its listeners are bound.
                TTAdPopupVideoView.this.onReceiveNativeEvent(onAdLoad, (WritableMap) null);
                fullScreenVideoAd = ad;
                // Every full-screen ad reports its show, click and close to JS; only download-type
                // ads get the download listener.
                bindFullScreenListener();
                if (fullScreenVideoAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return;
                }
                fullScreenVideoAd.setDownloadListener(getDownloadListener());
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.e(logTag, "Callback --> onFullScreenVideoCached");
                // The ad is shown only once its video is cached, on the current activity. The
                // field is cleared right after, so this view keeps no reference to the shown ad.
                fullScreenVideoAd.showFullScreenVideoAd(reactContext.getCurrentActivity());
                fullScreenVideoAd = null;
            }
        });
    }


    /**
     * 加载插屏广告
     */
    private void loadInteractionAd(ReadableMap data) {
        String slotId = ReactMapUtils.getString(data, "slotId");

        int adWidth;

        // Width comes from adWidth if given, else from ScreenUtil's screen width; the accepted
        // height is passed as 0.
        if(data.hasKey("adWidth")){
            adWidth = ReactMapUtils.getInt(data, "adWidth");
        } else {
            adWidth = ScreenUtil.getScreenWidth(reactContext.getResources());
        }

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(reactContext);

        adNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                onReceiveNativeEvent(onAdError, i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is reported as onAdError with AD_LOAD_EMPTY (20001) rather
                // than as a load. Only the first ad in the list is used.
                if (list == null || list.size() == 0) {
                    onReceiveNativeEvent(onAdError, AD_LOAD_EMPTY, "广告数据为空");
                    return;
                }

                expressAd = list.get(0);
                bindExpressListener();
                // Showing happens in onRenderSuccess, not here, so bindExpressListener must run
                // before render() or the rendered ad would never be shown.
                expressAd.render();
            }
        });
    }

    /**
     * Wires interaction, dislike and download callbacks onto the stored expressAd, which must
     * already be set.
     */
    private void bindExpressListener() {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                onReceiveNativeEvent(onAdClick, (WritableMap) null);
            }

            @Override
            public void onAdDismiss() {
                onReceiveNativeEvent(onAdClose, (WritableMap) null);
            }

            @Override
            public void onAdShow(View view, int i) {
                onReceiveNativeEvent(onAdShow, (WritableMap) null);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // The SDK gives the message before the code; they are passed in code, message
                // order to build the {code, message} payload.
                onReceiveNativeEvent(onAdError, i, s);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // After rendering, the interstitial is shown over the current activity. JS then
                // gets onAdShow with the rendered size truncated to int, so 320.6 by 480.0 becomes
                // {width: 320, height: 480]. The onAdShow callback above also emits onAdShow,
                // without a payload.
                expressAd.showInteractionExpressAd(reactContext.getCurrentActivity());

                WritableMap size = Arguments.createMap();
                size.putInt("width", (int) width);
                size.putInt("height", (int) height);
                onReceiveNativeEvent(onAdShow, size);
            }
        });

        setupDislike(expressAd, false);

        if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        expressAd.setDownloadListener(getDownloadListener());
    }

    private void bindFullScreenListener() {
        // Forwards each full-screen video callback to JS with no payload; fullScreenVideoAd must
        // be set, which the load callback does just before calling this.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdVideoBarClick() {
                LogUtils.d(logTag,"Callback --> FullVideoAd bar click");
                onReceiveNativeEvent(onAdClick, (WritableMap) null);
            }

            @Override
            public void onAdClose() {
                LogUtils.d(logTag,"Callback --> FullVideoAd close");
                onReceiveNativeEvent(onAdClose, (WritableMap) null);
            }

            @Override
            public void onAdShow() {
                LogUtils.d(logTag,"Callback --> FullVideoAd show");
                onReceiveNativeEvent(onAdShow, (WritableMap) null);
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(logTag,"Callback --> FullVideoAd complete");
                onReceiveNativeEvent(onVideoComplete, (WritableMap) null);
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d(logTag,"Callback --> FullVideoAd skipped");
                onReceiveNativeEvent(onSkippedVideo, (WritableMap) null);
            }
        });
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardAd(ReadableMap data) {
        // All five values come from adData: slotId as the code id, rewardName, userId and
        // mediaExtra as strings, and rewardAmount as an int.
        String codeId = ReactMapUtils.getString(data, "slotId");
        String rewardName = ReactMapUtils.getString(data, "rewardName");
        int rewardAmount = ReactMapUtils.getInt(data, "rewardAmount");
        String userId = ReactMapUtils.getString(data, "userId");
        String mediaExtra = ReactMapUtils.getString(data, "mediaExtra");

        // Without a non-empty slotId, rewardName and userId, nothing is loaded and no event is
        // sent, so JS gets neither onAdLoad nor onAdError.
        if (!StringUtil.isEmpty(codeId) && !StringUtil.isEmpty(rewardName) && !StringUtil.isEmpty(userId)) {
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName)
                    .setRewardAmount(rewardAmount)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)
                    .setMediaExtra(mediaExtra)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();

            adNative = TTAdSdk.getAdManager().createAdNative(reactContext);

            adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.i(logTag, message);
                    onReceiveNativeEvent(onAdError, code, message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // A null ad is reported as onAdError with AD_LOAD_EMPTY and the empty-data
                    // message.
                    if (ad == null) {
                        onReceiveNativeEvent(onAdError, AD_LOAD_EMPTY, "广告数据为空");
                        return;
                    }

                    // The field is set before onAdLoad is emitted and before the listeners are
                    // bound, because both bindRewardListener and onRewardVideoCached read it.
                    rewardVideoAd = ad;
                    onReceiveNativeEvent(onAdLoad, (WritableMap) null);
                    bindRewardListener();

                    if (rewardVideoAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        return;
                    }
                    rewardVideoAd.setDownloadListener(getDownloadListener());
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtils.e(logTag, "onRewardVideoCached");
                    // JS receives onAdShow here, when the video is cached and just before it is
                    // shown, and again from the interaction listener's onAdShow.
                    onReceiveNativeEvent(onAdShow, (WritableMap) null);
                    // Unlike the full-screen path, rewardVideoAd stays set after showing.
                    rewardVideoAd.showRewardVideoAd(reactContext.getCurrentActivity());
                }
            });
        }
    }

    /**
     * 绑定激励视频的回调
     */
    private void bindRewardListener() {
        // Forwards each reward video callback to JS; every callback except onRewardVerify sends no
        // payload.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
                LogUtils.i(logTag, "广告被点击");
                onReceiveNativeEvent(onAdClick, (WritableMap) null);
            }

            @Override
            public void onAdShow() {
                LogUtils.i(logTag, "广告展示");
                onReceiveNativeEvent(onAdShow, (WritableMap) null);
            }

            @Override
            public void onAdClose() {
                LogUtils.i(logTag, "广告关闭");
                onReceiveNativeEvent(onAdClose, (WritableMap) null);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Passes the verification result as the SDK reported it, as {rewardVerify,
                // rewardAmount, rewardName}.
                WritableMap param = Arguments.createMap();
                param.putBoolean("rewardVerify", rewardVerify);
                param.putInt("rewardAmount", rewardAmount);
                param.putString("rewardName", rewardName);
                onReceiveNativeEvent(onRewardVerify, param);
            }

            @Override
            public void onSkippedVideo() {
                onReceiveNativeEvent(onSkippedVideo, (WritableMap) null);
            }

            @Override
            public void onVideoComplete() {
                onReceiveNativeEvent(onVideoComplete, (WritableMap) null);
            }

            @Override
            public void onVideoError() {
                onReceiveNativeEvent(onVideoError, (WritableMap) null);

            }
        });
    }

    /**
     * Shared by every download listener this view creates. Only one "downloading" toast appears
     * until some listener reports idle again.
     */
    private boolean downloadToastShown = false;

    /**
     * Returns a new listener for each ad, but all of them use downloadToastShown. The pause and
     * failure toasts show on every callback, while the active toast is limited to once.
     */
    private TTAppDownloadListener getDownloadListener() {
        return new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Re-arms the active-download toast for the next download.
                downloadToastShown = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                LogUtils.d("DML", "onDownloadActive==totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName);

                if (!downloadToastShown) {
                    downloadToastShown = true;
                    Toast.makeText(reactContext,
                            "下载中，点击下载区域暂停",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                LogUtils.d("DML", "onDownloadPaused===totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName);
                Toast.makeText(reactContext,
                        "下载暂停，点击下载区域继续",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                LogUtils.d("DML", "onDownloadFailed==totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName);
                Toast.makeText(reactContext,
                        "下载失败，点击下载区域重新下载",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName,
                                           String appName) {
                LogUtils.d("DML", "onDownloadFinished==totalBytes=" + totalBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.d("DML", "onInstalled==,fileName=" + fileName
                        + ",appName=" + appName);
            }
        };

    }

    /**
     * Builds an error-style {code, message} payload; the first argument is used as the event name,
     * for example onAdError with 20001 and the empty-data message.
     */
    public void onReceiveNativeEvent(String onAdLoad, int code, String message) {
        WritableMap param = Arguments.createMap();
        param.putInt("code", code);
        param.putString("message", message);
        this.onReceiveNativeEvent(onAdLoad, param);
    }

    /**
     * Measures this view at exactly its current width and height, then lays it out at its current
     * bounds. This places children added or resized by the ad SDK outside React Native's own
     * layout pass.
     */
    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));

            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        // Posting defers the pass to a later turn of the UI thread, after the current layout
        // request. Each call posts the runnable again.
        super.requestLayout();
        //手动对view进行布局绘制
        post(layoutRunnable);
    }

    /**
     * Every event is sent as the name plus "Native" against this view's id. For example, onAdClose
     * becomes onAdCloseNative, which the manager's exported constants bind to the JS prop
     * onAdClose.
     */
    public void onReceiveNativeEvent(String event, WritableMap param) {
        this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(this.getId(), event + nativeStr, param);
    }
}
