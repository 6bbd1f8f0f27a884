/*
 * Shows one native express ad from the ByteDance ad SDK inside a React Native view and reports its
 * lifecycle to JavaScript. loadAd clears the view, builds an AdSlot from the prop map's slotId and
 * size index, and asks for a single express ad. When one arrives it is bound to click, render,
 * dislike and, for download ads, download listeners before it is rendered. The rendered ad view is
 * added as a child only on render success, which also sends its size. Every event goes through
 * RCTEventEmitter under the given name plus "Native".
 */
package com.qx.qmflh.module.ttad.feed;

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
import com.qx.app.utils.ScreenUtil;
import com.qx.qmflh.module.ttad.AdSizeTable;
import com.qx.qmflh.module.ttad.DislikeDialog;

import java.util.List;

public class TTAdFeedView extends FrameLayout {
    private String logTag = "[==TTAdViewManager==]";

    private TTAdNative adNative;
    /**
     * Most recently loaded ad, the one destroy() releases.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set from the constructor's context, which must be a ThemedReactContext or the cast throws
     * ClassCastException; supplies the current activity, resources and the JS event emitter.
     */
    private ThemedReactContext reactContext = null;

    public static final String nativeStr = "Native";
    public static final String onAdLoad = "onAdLoad";
    public static final String onAdError = "onAdError";
    public static final String onAdClose = "onAdClose";
    public static final String onAdClick = "onAdClick";
    public static final String onAdShow = "onAdShow";

    /**
     * Stays true after the first onDownloadActive, so only that first progress callback is logged.
     */
    private boolean downloadStarted = false;

    public TTAdFeedView(@NonNull Context context) {
        super(context);
        this.reactContext = (ThemedReactContext) context;
    }

    public TTAdFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.reactContext = (ThemedReactContext) context;
    }

    public TTAdFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.reactContext = (ThemedReactContext) context;
    }

    /**
     * Releases the ad from the last successful load; views without a loaded ad do nothing.
     */
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    public void loadAd(ReadableMap adData) {
        requestAd(adData);
    }

    /**
     * Listeners are attached here, before render() is called in requestAd, so render success or
     * failure callbacks are caught.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(logTag, "广告被点击");
                // Click events carry no payload.
                onReceiveNativeEvent(onAdClick, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(logTag, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(logTag, "render fail:" + msg + "_" + code);
                // Render failures reuse the onAdError shape {code, message} that load errors use.
                onReceiveNativeEvent(onAdError, code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(logTag, "render suc:" + width + "_" + height);
                view.setBackgroundColor(16777215);
                // The ad view becomes visible only here; until then the view holds no children,
                // since requestAd removed them.
                addView(view);
                WritableMap sizeObj = Arguments.createMap();
                sizeObj.putInt("width", (int) width);
                sizeObj.putInt("height", (int) height);
                // Sizes are truncated to int, e.g. 360.7 x 250.2 arrives in JS as width 360,
                // height 250.
                onReceiveNativeEvent(onAdShow, sizeObj);
            }
        });
        setupDislike(ad, true);
        // 4 is the download interaction type
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i(logTag, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes,
                    String fileName, String appName) {
                // Flips once, so repeated progress ticks do not flood the log.
                if (!downloadStarted) {
                    downloadStarted = true;
                    Log.i(logTag, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes,
                    String fileName, String appName) {
                Log.i(logTag, "下载中，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes,
                    String fileName, String appName) {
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
     * Dislike handling needs a current activity; without one the ad gets no dislike hook. With
     * filter words a custom DislikeDialog lists them, and picking any item removes the ad view and
     * sends onAdClose; a null or empty word list leaves no dialog set.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean hasFilterWord) {
        if (reactContext.getCurrentActivity() == null) {
            return;
        }
        if (hasFilterWord) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(reactContext.getCurrentActivity(), words);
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
                public void onSelected(int index, String value) {
                    // Any selected reason closes the ad the same way the custom dialog does.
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
    }

    /**
     * Reported with onAdError when the SDK answers with an empty or null ad list rather than an
     * error.
     */
    private final int noAdErrorCode = 20001;

    /**
     * Clears the previous ad view first, so a new adData hides the old ad even when the new
     * request returns early or fails.
     */
    private void requestAd(ReadableMap adData) {
        removeAllViews();
        String slotId = adData.getString("slotId");
        // An empty slotId returns without sending any event.
        if (StringUtil.isEmpty(slotId)) {
            return;
        }

        // A missing "size" key uses row 0 of AdSizeTable.sizeTable; an index outside the table
        // throws ArrayIndexOutOfBoundsException. With row {w, h}, w and h become the image
        // accepted size.
        int size_index = adData.hasKey("size") ? adData.getInt("size") : 0;
        int[] sizes = AdSizeTable.sizeTable[size_index];

        // The express width is the screen width from ScreenUtil and the height is passed as 0; the
        // real rendered size comes back in onRenderSuccess. One ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtil.getScreenWidth(reactContext.getResources()), 0)
                .setImageAcceptedSize(sizes[0], sizes[1])
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(reactContext.getApplicationContext());
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(logTag, msg);
                onReceiveNativeEvent(onAdError, code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, matching the count of one set on the slot.
                if (ads != null && ads.size() != 0) {
                    expressAd = ads.get(0);
                    Log.i(logTag, "广告加载成功" + ads.size());
                    bindExpressAd(expressAd);
                    expressAd.render();
                    // Sent right after render() is called, so JS may get onAdLoad before onAdShow,
                    // which follows only on render success.
                    onReceiveNativeEvent(onAdLoad, null);
                } else {
                    onReceiveNativeEvent(onAdError, noAdErrorCode, "没有合适的广告返回而导致的请求没有填充,偶现属于正常情况");
                }
            }
        });
    }

    /**
     * Wraps a code and message into {code, message}, e.g. the empty-list case sends {code: 20001,
     * message: ...} as onAdErrorNative.
     */
    public void onReceiveNativeEvent(String eventName, int code, String msg) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", code);
        map.putString("message", msg);
        onReceiveNativeEvent(eventName, map);
    }


    private final Runnable relayoutTask = new Runnable() {
        @Override
        public void run() {
            // Measures children with the view's current width and height as exact sizes, then lays
            // them out at the view's current position.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
            );
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Force a measure and layout pass with the current bounds
        post(relayoutTask);
    }

    /**
     * The name gets the "Native" suffix, e.g. onAdShow becomes onAdShowNative, and targets this
     * view's React tag from getId(); TTAdFeedViewManager maps each suffixed name to the JS prop
     * without the suffix.
     */
    public void onReceiveNativeEvent(String eventName, WritableMap event) {
        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), eventName + nativeStr, event);
    }


}
