// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: it decodes and draws nothing, but keeps the play list and reports its states.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A player over a list of sources, each added with a unique id and played by moving to it. The
 * stand-in plays no media: it only moves through the list and reports the resulting states.
 */
public class AliListPlayer implements IPlayer {

    private final List<String> urls = new ArrayList<>();
    private final List<String> uids = new ArrayList<>();
    private int current = -1;
    private int state = idle;
    private boolean autoPlay;
    private OnStateChangedListener stateListener;
    private OnSeekCompleteListener seekListener;
    private OnErrorListener errorListener;

    public void addUrl(String url, String uid) {
        urls.add(url);
        uids.add(uid);
    }

    public void moveTo(String uid) {
        int index = uids.indexOf(uid);
        if (index < 0) {
            if (errorListener != null) {
                errorListener.onError(new ErrorInfo(-1, "no source with uid " + uid));
            }
            return;
        }
        select(index);
    }

    public void moveToNext() {
        if (current + 1 < uids.size()) {
            select(current + 1);
        }
    }

    public void moveToPrev() {
        if (current > 0) {
            select(current - 1);
        }
    }

    private void select(int index) {
        current = index;
        prepare();
    }

    public void prepare() {
        if (current < 0) {
            return;
        }
        setState(prepared);
        if (autoPlay) {
            setState(started);
        }
    }

    public void start() {
        if (state == prepared || state == paused || state == completion) {
            setState(started);
        }
    }

    public void pause() {
        if (state == started) {
            setState(paused);
        }
    }

    public void stop() {
        if (state != idle) {
            setState(stopped);
        }
    }

    /**
     * The position is ignored and completion is reported at once, where the real player first
     * moves playback to that position.
     */
    public void seekTo(long position) {
        if (seekListener != null) {
            seekListener.onSeekComplete();
        }
    }

    public void release() {
        urls.clear();
        uids.clear();
        current = -1;
        state = idle;
        stateListener = null;
        seekListener = null;
        errorListener = null;
    }

    /** Nothing is decoded, so no media has a length. */
    public long getDuration() {
        return 0;
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setCacheConfig(CacheConfig config) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void redraw() {
    }

    /**
     * Ignored here, unlike the real player, which replays a source that ends. Nothing in this stub
     * ever reaches completion.
     */
    public void setLoop(boolean loop) {
    }

    public void setPreloadCount(int count) {
    }

    public void setMute(boolean mute) {
    }

    public void setScaleMode(ScaleMode mode) {
    }

    public void setSpeed(float speed) {
    }
}
