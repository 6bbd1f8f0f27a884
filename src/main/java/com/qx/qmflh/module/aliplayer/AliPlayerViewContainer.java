/*
 * A FrameLayout that hosts one AliPlayerView filling it and acts as that view's listener. Each
 * AliPlayerCallback event becomes a React Native event sent to this view's id. Event names are a
 * base name plus the "Native" suffix, matching the keys AliPlayerViewManager exports. Progress and
 * error events carry a payload; the others send an empty map. Control methods delegate straight to
 * the inner view.
 */
package com.qx.qmflh.module.aliplayer;

import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class AliPlayerViewContainer extends FrameLayout implements AliPlayerCallback {
    /**
     * Appended to every base event name, and it must stay equal to the suffix the manager uses
     * when exporting event types.
     */
    private final String nativeSuffix = "Native";
    private final String loadEventName = "onAliVideoLoad";
    private final String playEventName = "onAliVideoPlay";
    private final String pauseEventName = "onAliVideoPause";
    private final String progressEventName = "onAliVideoProgress";
    private final String endEventName = "onAliVideoEnd";
    private final String seekEventName = "onAliVideoSeek";
    private final String repeatEventName = "onAliVideoRepeat";
    private final String errorEventName = "onAliVideoError";
    private ThemedReactContext reactContext = null;

    /**
     * Created only by the single-argument constructor; the attribute constructors leave it null.
     */
    AliPlayerView aliPlayerView;

    public AliPlayerViewContainer(@NonNull ThemedReactContext context) {
        super(context);
        this.reactContext = context;

        aliPlayerView = new AliPlayerView(context);
        addView(aliPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Registered after the inner view is built, whose constructor already created the player,
        // so the listener is actually installed.
        addListener(this);
    }

    public AliPlayerViewContainer(ThemedReactContext context, AttributeSet attrs) {
        super(context, attrs);
        this.reactContext = context;
    }

    public AliPlayerViewContainer(ThemedReactContext context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.reactContext = context;
    }

    public void addListener(AliPlayerCallback callback) {
        aliPlayerView.addListener(callback);
    }

    public void addPlayData(ReadableArray videoSource) {
        aliPlayerView.addPlayData(videoSource);
    }

    public void moveTo(String id) {
        aliPlayerView.moveTo(id);
    }

    public void moveToNext() {
        aliPlayerView.moveToNext();
    }

    public void moveToPrev() {
        aliPlayerView.moveToPrev();
    }

    public void mute(boolean mute) {
        aliPlayerView.setMute(mute);
    }

    @Override
    public void onCompletion() {
        this.onReceiveNativeEvent(this.endEventName);
    }

    @Override
    public void onPlayError(String errorInfo) {
        // The payload is {"error": <JSON string>}, with the JSON produced by the inner view.
        WritableMap event = Arguments.createMap();
        event.putString("error", errorInfo);
        this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                this.getId(),
                "onAliVideoErrorNative",
                event
        );
    }

    @Override
    public void onPlayerPause() {
        this.onReceiveNativeEvent(this.pauseEventName);
    }

    @Override
    public void onPlayerPrepared() {
        this.onReceiveNativeEvent(this.loadEventName);
    }

    @Override
    public void onPlayerStarted() {
        this.onReceiveNativeEvent(this.playEventName);
    }

    @Override
    public void onProgress(long currentPosition, long seekableDuration) {
        WritableMap event = Arguments.createMap();
        // Both values are narrowed to int, so anything above Integer.MAX_VALUE would wrap. The
        // duration is the player's value read when the info event arrived.
        event.putInt("currentTime", (int) currentPosition);
        event.putInt("seekableDuration", (int) seekableDuration);

        this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                this.getId(),
                "onAliVideoProgressNative",
                event
        );

        Log.e("cp---play", "onProgress");
    }

    /**
     * For example, pauseEventName produces "onAliVideoPauseNative", which the manager's bubbling
     * map turns into the JS prop "onAliVideoPause". The payload is an empty map.
     */
    public void onReceiveNativeEvent(String eventName) {
        WritableMap event = Arguments.createMap();
        this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                this.getId(),
                eventName + nativeSuffix,
                event
        );
    }

    @Override
    public void onRepeat() {
        this.onReceiveNativeEvent(this.repeatEventName);
    }

    @Override
    public void onSeekFinish() {
        this.onReceiveNativeEvent(this.seekEventName);
        Log.e("cp---play", "onSeekFinish");
    }

    public void pause() {
        aliPlayerView.pause();
    }

    public void release() {
        aliPlayerView.release();
    }

    /**
     * Same deferred measure-and-layout pass as the inner view, applied to the container's own
     * bounds.
     */
    private final Runnable layoutRunnable = () -> this.layoutSelf();

    private void layoutSelf() {
        this.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.EXACTLY));
        this.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
        this.post(this.layoutRunnable);
    }

    public void seekTo(long seekTime) {
        aliPlayerView.seekTo(seekTime);
    }

    public void setAutoPlay(boolean autoPlay) {
        aliPlayerView.setAutoPlay(autoPlay);
    }

    public void setLoop(boolean isLoop) {
        aliPlayerView.setLoop(isLoop);
    }

    public void setPreLoadCount(int count) {
        aliPlayerView.setPreLoadCount(count);
    }

    public void setScaleType(int resizeMode) {
        aliPlayerView.setScaleType(resizeMode);
    }

    public void setSpeed(float speed) {
        aliPlayerView.setSpeed(speed);
    }

    public void start() {
        aliPlayerView.start();
    }

    public void stop() {
        aliPlayerView.stop();
    }
}
