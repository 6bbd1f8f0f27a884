/*
 * Player events that AliPlayerView forwards to a single listener; AliPlayerViewContainer
 * implements them to emit React Native events.
 */
package com.qx.qmflh.module.aliplayer;

public interface AliPlayerCallback {
    void onPlayerPrepared();

    void onPlayerStarted();

    void onProgress(long currentPosition, long duration);

    void onCompletion();

    void onRepeat();

    void onSeekFinish();

    void onPlayerPause();

    void onPlayError(String errorInfo);
}
