/*
 * Wraps an AliListPlayer in a SurfaceView, and only the single-argument constructor creates that
 * player. The constructor also hooks the surface so frames render into the holder while it exists.
 * Sources are added as url/uId pairs, and the player is then prepared with a disk cache under the
 * app's external files. moveTo, moveToNext and moveToPrev switch among those sources. Player
 * state, seek, info and error events are turned into AliPlayerCallback calls. Every control method
 * except setScaleType returns early while the player is null.
 */
package com.qx.qmflh.module.aliplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.Gson;
import com.qx.base.utils.LogUtils;

public class AliPlayerView extends SurfaceView {
    private ThemedReactContext themedContext = null;
    /**
     * Set only in createPlayer together with player, so addPlayData's null-player guard keeps it
     * from reading this field while it is unset.
     */
    private Context context;
    private AliListPlayer player;

    public AliPlayerView(@NonNull ThemedReactContext context) {
        super(context);
        this.themedContext = context;
        createPlayer(context, this);
    }

    /**
     * Unlike the single-argument constructor, this one creates no player, so the null-guarded
     * methods on such a view do nothing.
     */
    public AliPlayerView(ThemedReactContext context, AttributeSet attrs) {
        super(context, attrs);
        this.themedContext = context;
    }

    public AliPlayerView(ThemedReactContext context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.themedContext = context;
    }

    /**
     * 播放相关监听
     *
     * @param callback
     */
    public void addListener(AliPlayerCallback callback) {
        // Listeners can only be installed once a player exists; calling this after release
        // installs nothing.
        if (player == null || callback == null) {
            return;
        }

        player.setOnStateChangedListener(newState -> {
            // Only these four states produce a callback; every other state change is ignored.
            switch (newState) {
                case IPlayer.prepared:
                    callback.onPlayerPrepared();
                    break;
                case IPlayer.started:
                    callback.onPlayerStarted();
                    break;
                case IPlayer.paused:
                    callback.onPlayerPause();
                    break;
                case IPlayer.completion:
                    callback.onCompletion();
                    break;
            }
        });
        player.setOnSeekCompleteListener(callback::onSeekFinish);
        player.setOnInfoListener(infoBean -> this.handleInfo(callback, infoBean));
        // The error object is serialized to a JSON string with Gson, so the callback receives text
        // rather than the player's error type.
        player.setOnErrorListener(errorInfo -> callback.onPlayError((new Gson().toJson(errorInfo))));
    }

    private void handleInfo(AliPlayerCallback callback, InfoBean infoBean) {
        // Only these four info codes are handled, and every other code is dropped.
        switch (infoBean.getCode()) {
            case CurrentPosition:
                // The field is re-read here because release nulls it while this listener may still
                // fire.
                if (null == this.player) {
                    return;
                }

                // Position comes from the event's extra value, while duration is read from the
                // player at the moment the event arrives.
                long currentPosition = infoBean.getExtraValue();
                long duration = this.player.getDuration();
                callback.onProgress(currentPosition, duration);
                break;
            case AutoPlayStart:
                callback.onPlayerStarted();
                break;
            case LoopingStart:
                callback.onRepeat();
                break;
            // Cache errors are only logged and never reach the callback.
            case CacheError:
                LogUtils.e("AliPlayer", infoBean.getExtraMsg());
        }

    }

    public void addPlayData(ReadableArray videoSource) {
        if (player == null) {
            return;
        }

        // The command arguments wrap the source list as their first element, e.g.
        // [[{url:"a",uId:"1"},{url:"b",uId:"2"}]] adds two sources. Null entries are skipped.
        ReadableArray sourceArray = videoSource.getArray(0);
        if (sourceArray != null && sourceArray.size() > 0) {
            for (int i = 0; i < sourceArray.size(); i++) {
                ReadableMap sourceMap = sourceArray.getMap(i);
                if (sourceMap == null) {
                    continue;
                }

                String url = sourceMap.getString("url");
                String id = sourceMap.getString("uId");

                // Each source joins the list under its uId, which moveTo selects.
                player.addUrl(url, id);
            }
        }

        // The cache config is rebuilt on every call: at most 600 seconds and 200 MB of cache. If
        // the external files directory is unavailable (null), caching is disabled instead.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 600;
        java.io.File cacheDir = context.getExternalFilesDir("videoCache");
        if (cacheDir != null) {
            cacheConfig.mDir = cacheDir.getAbsolutePath();
        } else {
            cacheConfig.mEnable = false;
        }
        cacheConfig.mMaxSizeMB = 200;
        player.setCacheConfig(cacheConfig);
        // prepare runs after the sources and cache are set, so the new config takes effect for
        // this preparation.
        player.prepare();
    }

    /**
     * Stores the context and the player before registering surface callbacks. Those callbacks read
     * the field when they fire, so they see null after release.
     */
    public AliListPlayer createPlayer(Context context, SurfaceView view) {
        this.context = context;
        AliListPlayer listPlayer = AliPlayerFactory.createAliListPlayer(context);
        player = listPlayer;
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    // Attaches the player's output to the surface as soon as the surface exists.
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    // Detaches the display so the player no longer holds the destroyed surface.
                    player.setDisplay((SurfaceHolder) null);
                }

            }
        });
        return listPlayer;
    }

    /**
     * The id must match a uId passed to addPlayData for the player to find that source.
     */
    public void moveTo(String id) {
        if (player == null) {
            return;
        }

        player.moveTo(id);
    }

    public void moveToNext() {
        if (player == null) {
            return;
        }

        player.moveToNext();
    }

    public void moveToPrev() {
        if (player == null) {
            return;
        }

        player.moveToPrev();
    }

    public void pause() {
        if (player == null) {
            return;
        }

        player.pause();
    }

    public void release() {
        if (player == null) {
            return;
        }

        // The field is nulled after release, so later calls and surface callbacks skip the player.
        player.release();
        player = null;
    }

    /**
     * The pass is posted from requestLayout so the view re-measures and re-lays itself at its
     * current bounds. React Native positions the view, so this reapplies those bounds rather than
     * computing new ones.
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
        if (player == null) {
            return;
        }
        player.seekTo((long) seekTime);
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player == null) {
            return;
        }

        player.setAutoPlay(autoPlay);
    }

    public void setLoop(boolean isLoop) {
        if (player == null) {
            return;
        }
        player.setLoop(isLoop);
    }


    public void setPreLoadCount(int count) {
        if (player == null) {
            return;
        }
        player.setPreloadCount(count);
    }

    public void setMute(boolean mute) {
        if (player == null) {
            return;
        }

        player.setMute(mute);
    }

    public void setScaleType(int resizeMode) {
        // The mapping is 0 stretch to fill, 1 fit inside keeping aspect, 2 fill keeping aspect and
        // cropping. Any other value leaves the mode unchanged.
        if (resizeMode == 0) {
            player.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
        } else if (resizeMode == 1) {
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        } else if (resizeMode == 2) {
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        }
    }

    public void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        player.setSpeed(speed);
    }

    public void start() {
        if (player == null) {
            return;
        }
        player.start();
    }

    public void stop() {
        if (player == null) {
            return;
        }
        player.stop();
    }
}
