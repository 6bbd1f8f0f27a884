/*
 * Exposes TTAdBannerView to React Native under the name TTAdBanner. Each created view is tracked
 * in views until React drops it or the catalyst instance is destroyed. Both of those paths call
 * destroy on the view to release its ad. The adData prop triggers a new ad load. The exported map
 * links each native event name ending in Native to the bubbled JavaScript prop name without that
 * suffix.
 */
package com.qx.qmflh.module.ttad.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TTAdBannerViewManager extends SimpleViewManager<TTAdBannerView> {

    /**
     * Tracks the most recently created view; all live instances are kept in views for teardown.
     */
    private TTAdBannerView currentView = null;
    private final Set<TTAdBannerView> views = new HashSet<>();

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Keys must match the names TTAdBannerView.onReceiveNativeEvent sends; for example,
        // onAdLoadNative maps to the JavaScript prop onAdLoad.
        return MapBuilder.<String, Object>builder()
                .put(TTAdBannerView.onAdLoad + TTAdBannerView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", TTAdBannerView.onAdLoad)))
                .put(TTAdBannerView.onAdError + TTAdBannerView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", TTAdBannerView.onAdError)))
                .put(TTAdBannerView.onAdClose + TTAdBannerView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", TTAdBannerView.onAdClose)))
                .put(TTAdBannerView.onAdClick + TTAdBannerView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", TTAdBannerView.onAdClick)))
                .put(TTAdBannerView.onAdShow + TTAdBannerView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", TTAdBannerView.onAdShow))).build();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Destroys every view still tracked, then clears the set so no references outlive the
        // instance.
        for (TTAdBannerView view : views) {
            view.destroy();
        }
        views.clear();
        currentView = null;

        super.onCatalystInstanceDestroy();
    }

    @Override
    public void onDropViewInstance(@NonNull TTAdBannerView view) {
        // Removes the view from tracking before destroy releases its ad, so the set never holds a
        // dropped view.
        views.remove(view);
        if (currentView == view) {
            currentView = null;
        }
        view.destroy();
        super.onDropViewInstance(view);
    }

    @ReactProp(name = "adData")
    public void setAdData(TTAdBannerView adView, ReadableMap map) {
        adView.loadAd(map);
    }

    @NonNull
    @Override
    protected TTAdBannerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // currentView is overwritten on each creation; only views holds every live instance.
        currentView = new TTAdBannerView(reactContext);
        views.add(currentView);
        return currentView;
    }

    @NonNull
    @Override
    public String getName() {
        return "TTAdBanner";
    }
}
