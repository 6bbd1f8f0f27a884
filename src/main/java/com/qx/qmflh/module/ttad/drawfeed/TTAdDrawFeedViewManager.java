/*
 * Registers the draw feed ad view with React Native as "TTAdDraw", maps the view's
 * "Native"-suffixed events to bubbled JavaScript props, and starts a load each time the "adData"
 * prop is set. Views release their ad when React drops them, and the most recently created view is
 * also released when the React instance is torn down.
 */
package com.qx.qmflh.module.ttad.drawfeed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TTAdDrawFeedViewManager extends SimpleViewManager<TTAdDrawFeedView> {

    /**
     * Only the most recently created view is tracked; earlier views are released only through
     * onDropViewInstance.
     */
    private TTAdDrawFeedView currentView = null;

    @NonNull
    @Override
    public String getName() {
        return "TTAdDraw";
    }

    @NonNull
    @Override
    protected TTAdDrawFeedView createViewInstance(@NonNull ThemedReactContext reactContext) {
        currentView = new TTAdDrawFeedView(reactContext);
        return currentView;
    }

    @Override
    public void onDropViewInstance(@NonNull TTAdDrawFeedView view) {
        super.onDropViewInstance(view);
        view.destroy();
        // The reference is cleared only when it points at the dropped view, so a newer view stays
        // tracked.
        if (currentView == view) {
            currentView = null;
        }
    }

    /**
     * 注册广告冒泡事件
     */
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each key is the name the view emits (event name plus "Native") and its "bubbled" value
        // is the JavaScript prop that receives it; a view event needs a key here to reach a
        // JavaScript handler.
        return MapBuilder.<String, Object>builder().put("onAdLoadNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdLoad")))
                .put("onAdErrorNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdError")))
                .put("onAdCloseNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdClose")))
                .put("onAdClickNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdClick")))
                .put("onAdShowNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdShow")))
                .put("onAdVideoCompleteNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdVideoComplete")))
                .put("onAdVideoErrorNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onAdVideoError")))
                .put("onVideoLoadNative", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onVideoLoad")))
                .build();
    }

    @ReactProp(name = "adData")
    public void setAdData(TTAdDrawFeedView drawFeedView, ReadableMap readableMap){
        // Every new adData map starts a fresh request on that view.
        drawFeedView.loadAd(readableMap);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // The tracked view's ad is destroyed before the base teardown runs.
        if (currentView != null) {
            currentView.destroy();
        }
        super.onCatalystInstanceDestroy();
    }
}
