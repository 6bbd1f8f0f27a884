/*
 * Exposes TTAdPopupVideoView to React Native as the native component "TTAdPopup". Setting the
 * adData prop starts a load on the view. The exported bubbling-event table maps each "...Native"
 * event the view emits to a JS prop named by its base name. The manager keeps the most recently
 * created view so it can destroy it when the React instance is torn down. Each dropped view is
 * destroyed as it is dropped.
 */
package com.qx.qmflh.module.ttad.popup;

import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.nativeStr;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onAdClick;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onAdClose;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onAdError;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onAdLoad;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onAdShow;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onRewardVerify;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onSkippedVideo;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onVideoComplete;
import static com.qx.qmflh.module.ttad.popup.TTAdPopupVideoView.onVideoError;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TTAdPopupVideoViewManager extends SimpleViewManager<TTAdPopupVideoView> {
    /**
     * Holds only the latest view from createViewInstance; views created earlier are destroyed only
     * through onDropViewInstance.
     */
    private TTAdPopupVideoView currentView = null;

    @Override
    @NonNull
    public String getName() {
        return "TTAdPopup";
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Keys must equal the names onReceiveNativeEvent emits, the base name plus nativeStr. Each
        // maps to a bubbled registration name equal to the base name, so onAdErrorNative reaches
        // the JS prop onAdError.
        return MapBuilder.<String, Object>builder()
                .put(
                        onAdLoad + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onAdLoad)))
                .put(
                        onAdError + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onAdError)))
                .put(
                        onAdClose + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onAdClose)))
                .put(
                        onAdClick + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onAdClick)))
                .put(
                        onAdShow + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onAdShow)))
                .put(
                        onVideoError + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onVideoError)))
                .put(
                        onVideoComplete + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onVideoComplete)))
                .put(
                        onRewardVerify + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onRewardVerify)))
                .put(
                        onSkippedVideo + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", onSkippedVideo)))
                .build();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // The tracked view's express ad is destroyed before the superclass tears down the
        // instance.
        if (this.currentView != null) {
            this.currentView.destroy();
        }
        super.onCatalystInstanceDestroy();
    }

    /**
     * Runs each time JS sets or changes adData; the view clears its children and loads a new ad
     * from that map.
     */
    @ReactProp(name = "adData")
    public void setAdData(TTAdPopupVideoView view, ReadableMap data) {
        view.loadAd(data);
    }

    @Override
    @NonNull
    protected TTAdPopupVideoView createViewInstance(@NonNull ThemedReactContext reactContext) {
        this.currentView = new TTAdPopupVideoView(reactContext);
        return this.currentView;
    }

    @Override
    public void onDropViewInstance(@NonNull TTAdPopupVideoView view) {
        // Every dropped view has its express ad destroyed. currentView is cleared only when it is
        // this view, so a later onCatalystInstanceDestroy does not destroy it a second time.
        super.onDropViewInstance(view);
        view.destroy();
        if (this.currentView == view) {
            this.currentView = null;
        }
    }
}
