/*
 * Exposes TTAdSplashView to React Native under the name TTAdSplash. JS starts a load by setting
 * the adData prop, and the native events the view emits are mapped to bubbling JS props. The
 * manager keeps a reference to the most recently created view so it can destroy that view when the
 * React instance goes away. Separately, every view is destroyed as React drops it.
 */
package com.qx.qmflh.module.ttad.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TTAdSplashViewManager extends SimpleViewManager<TTAdSplashView> {

    private String TAG = "[TTAdViewManager]";

    /**
     * Only the latest created view is tracked. Earlier views still alive are not reached by
     * onCatalystInstanceDestroy, but onDropViewInstance destroys each view it receives.
     */
    private TTAdSplashView currentView = null;

    @Override
    public @Nullable
    Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Maps each native event name, such as onAdLoadNative, to the bubbled registration name,
        // such as onAdLoad, which is the prop JS handlers attach to. Keys must match the names
        // TTAdSplashView sends, or JS never sees the event.
        return MapBuilder.<String, Object>builder()
                .put(
                        TTAdSplashView.onAdLoad + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdLoad)))
                .put(
                        TTAdSplashView.onAdError + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdError)))
                .put(
                        TTAdSplashView.onAdClose + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdClose)))
                .put(
                        TTAdSplashView.onAdClick + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdClick)))
                .put(
                        TTAdSplashView.onAdShow + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdShow)))
                .put(
                        TTAdSplashView.onAdSkip + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdSkip)))
                .put(
                        TTAdSplashView.onAdComplete + TTAdSplashView.nativeStr,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", TTAdSplashView.onAdComplete)))

                .build();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (currentView != null) {
            currentView.destroy();
        }
        super.onCatalystInstanceDestroy();
    }

    /**
     * Each new adData value from JS triggers a new ad request on that view.
     */
    @ReactProp(name = "adData")
    public void setAdData(TTAdSplashView view, ReadableMap adData) {
        view.loadAd(adData);
    }

    @Override
    @NonNull
    public String getName() {
        // The name JS uses to look up this native component.
        return "TTAdSplash";
    }

    @Override
    @NonNull
    protected TTAdSplashView createViewInstance(@NonNull ThemedReactContext themedContext) {
        currentView = new TTAdSplashView(themedContext);
        return currentView;
    }

    @Override
    public void onDropViewInstance(@NonNull TTAdSplashView view) {
        super.onDropViewInstance(view);
        // Destroys the view after the base cleanup. The tracked reference is cleared only if it
        // points to this view, so a newer view stays tracked.
        view.destroy();
        if (currentView == view) {
            currentView = null;
        }
    }


}
