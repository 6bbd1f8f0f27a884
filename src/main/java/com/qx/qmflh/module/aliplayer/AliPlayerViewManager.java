/*
 * A SimpleViewManager registered as "aliVideoPlayer" that creates AliPlayerViewContainer
 * instances. It maps JS props to player settings and routes numbered commands from JS to the
 * container. getCommandsMap gives each command name the id that receiveCommand switches on. The
 * bubbling event map ties each "...Native" event the container emits to a JS prop with the base
 * name.
 */
package com.qx.qmflh.module.aliplayer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class AliPlayerViewManager extends SimpleViewManager<AliPlayerViewContainer> {
    /**
     * Suffix for the exported event keys; it must match the container's nativeSuffix or events
     * reach no prop.
     */
    private final String nativeStr = "Native";
    private final String onAliVideoLoad = "onAliVideoLoad";
    private final String onAliVideoPlay = "onAliVideoPlay";
    private final String onAliVideoPause = "onAliVideoPause";
    private final String onAliVideoProgress = "onAliVideoProgress";
    private final String onAliVideoEnd = "onAliVideoEnd";
    private final String onAliVideoSeek = "onAliVideoSeek";
    private final String onAliVideoRepeat = "onAliVideoRepeat";
    private final String onAliVideoError = "onAliVideoError";
    private static final String NAME = "aliVideoPlayer";
    /**
     * These ids must equal the numbers put into getCommandsMap, since receiveCommand matches on
     * them.
     */
    private static final int ADD_DATA = 1;
    private static final int MOVE_TO = 2;
    private static final int MOVE_TO_NEXT = 3;
    private static final int MOVE_TO_PRE = 4;
    private static final int START = 5;
    private static final int PAUSE = 6;
    private static final int STOP = 7;
    private static final int SEEK = 8;
    private static final int RELEASE = 9;

    public AliPlayerViewManager() {
    }

    @ReactProp(name = "att")
    public void extraAtt(AliPlayerViewContainer view, ReadableMap extraAtt) {
        if (extraAtt == null) {
            return;
        }

        if (extraAtt.hasKey("muted")) {
            String str = extraAtt.getString("muted");
            if (!TextUtils.isEmpty(str)) {
                view.mute(Boolean.parseBoolean(str));
            }
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Names map to ids: "destroyVideo" is 9 (RELEASE) and "seek" is 8. The insertion order
        // does not matter, only the pairs.
        return MapBuilder.<String, Integer>builder()
                .put("addVideoSources", 1)
                .put("moveTo", 2)
                .put("moveToNext", 3)
                .put("moveToPre", 4)
                .put("start", 5)
                .put("pause", 6)
                .put("stop", 7)
                .put("destroyVideo", 9)
                .put("seek", 8)
                .build();
    }

    @Override
    public @Nullable
    Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each key is a base name plus "Native", matching what the container emits, and each one
        // bubbles to the JS prop with the base name.
        return MapBuilder.<String, Object>builder()
                .put(onAliVideoLoad + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoLoad")
                        )
                )
                .put(onAliVideoPlay + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoPlay")
                        )
                )
                .put(onAliVideoPause + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoPause")
                        )
                )
                .put(onAliVideoProgress + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoProgress")
                        )
                )
                .put(onAliVideoEnd + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoEnd")
                        )
                )
                .put(onAliVideoSeek + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoSeek")
                        )
                )
                .put(onAliVideoRepeat + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoRepeat")
                        )
                )
                .put(onAliVideoError + nativeStr,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAliVideoError")
                        )
                )
                .build();
    }

    @ReactProp(name = "autoPlay")
    public void setAutoPlay(AliPlayerViewContainer pView, boolean autoPlay) {
        pView.setAutoPlay(autoPlay);
    }

    @ReactProp(name = "loop")
    public void setLoop(AliPlayerViewContainer pView, boolean isLoop) {
        pView.setLoop(isLoop);
    }

    @ReactProp(name = "preloadCount")
    public void setPreloadCount(AliPlayerViewContainer pView, int preloadCount) {
        pView.setPreLoadCount(preloadCount);
    }

    @ReactProp(name = "resizeMode")
    public void setScaleType(AliPlayerViewContainer pView, int scaleType) {
        pView.setScaleType(scaleType);
    }

    @ReactProp(name = "rate")
    public void setSpeed(AliPlayerViewContainer pView, float speed) {
        pView.setSpeed(speed);
    }

    @NonNull
    @Override
    protected AliPlayerViewContainer createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Each instance builds its own container, and therefore its own inner view and player.
        return new AliPlayerViewContainer(reactContext);
    }

    @Override
    public void receiveCommand(@NonNull AliPlayerViewContainer root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case ADD_DATA:
                // The whole argument array is passed on, and the view reads its first element as
                // the source list.
                root.addPlayData(args);
                break;
            case RELEASE:
                // After release, the container's player calls return early until a new view is
                // created.
                root.release();
                break;
            case PAUSE:
                root.pause();
                break;
            case START:
                root.start();
                break;
            case STOP:
                root.stop();
                break;
            case SEEK:
                // The first argument is read as an int and widened to long for the player.
                root.seekTo(args.getInt(0));
                break;
            case MOVE_TO:
                // The first argument is a uId given earlier with addVideoSources.
                root.moveTo(args.getString(0));
                break;
            case MOVE_TO_NEXT:
                root.moveToNext();
                break;
            case MOVE_TO_PRE:
                root.moveToPrev();
                break;
            // Unknown command ids are ignored.
            default:
        }

    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
