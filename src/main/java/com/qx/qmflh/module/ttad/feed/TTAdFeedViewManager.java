/*
 * Registers TTAdFeedView with React Native as "TTAdFeed": it creates instances, passes each adData
 * prop to loadAd so every new value starts a fresh ad request, and exports the five ad events as
 * bubbling events. Ads are destroyed when a view is dropped and, for the most recently created
 * view only, when the catalyst instance is torn down.
 */
package com.qx.qmflh.module.ttad.feed;

import static com.qx.qmflh.module.ttad.feed.TTAdFeedView.nativeStr;
import static com.qx.qmflh.module.ttad.feed.TTAdFeedView.onAdClick;
import static com.qx.qmflh.module.ttad.feed.TTAdFeedView.onAdClose;
import static com.qx.qmflh.module.ttad.feed.TTAdFeedView.onAdError;
import static com.qx.qmflh.module.ttad.feed.TTAdFeedView.onAdLoad;
import static com.qx.qmflh.module.ttad.feed.TTAdFeedView.onAdShow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TTAdFeedViewManager extends SimpleViewManager<TTAdFeedView> {
    private String TAG = "[TTAdViewManager]";
    /**
     * Holds only the last created view; earlier views are not tracked here.
     */
    private TTAdFeedView currentView = null;

    @Override
    protected @NonNull
    TTAdFeedView createViewInstance(@NonNull ThemedReactContext reactContext) {
        TTAdFeedView view = new TTAdFeedView(reactContext);
        currentView = view;
        return view;
    }

    @Override
    public void onDropViewInstance(@NonNull TTAdFeedView view) {
        super.onDropViewInstance(view);
        // Releases the view's ad after React Native drops the view; the tracked reference is
        // cleared only if it points to this view.
        view.destroy();
        if (currentView == view) {
            currentView = null;
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (currentView != null) {
            // Only the tracked view's ad is destroyed here.
            currentView.destroy();
        }
        super.onCatalystInstanceDestroy();
    }

    @NonNull
    @Override
    public String getName() {
        return "TTAdFeed";
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each key is the name TTAdFeedView emits, e.g. "onAdLoadNative", and the bubbled value,
        // e.g. "onAdLoad", is the prop name JS components use to receive it.
        return MapBuilder.<String, Object>builder()
                .put("onAdLoad" + nativeStr, MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", onAdLoad)))
                .put("onAdError" + nativeStr, MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", onAdError)))
                .put("onAdClose" + nativeStr, MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", onAdClose)))
                .put("onAdClick" + nativeStr, MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", onAdClick)))
                .put("onAdShow" + nativeStr, MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", onAdShow)))
                .build();
    }

    @ReactProp(name = "adData")
    public void setAdData(TTAdFeedView view, ReadableMap adData) {
        // Every adData update calls loadAd, which clears the current ad and sends a new request.
        view.loadAd(adData);
    }
}
