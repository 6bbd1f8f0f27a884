/*
 * Shows a banner with a poster image, a SurfaceView for video and a caption parsed from the item's
 * JSON content, with playback driven by the surface lifecycle. When the surface is created,
 * playVideo builds a MediaPlayer for the item's first video URL and prepares it asynchronously.
 * onPrepared then hides the poster and binds the player to the surface, and a click on the video
 * container toggles pause and start. When the surface is destroyed the player is stopped, released
 * and cleared. addVideoView must run first, because the callbacks read the item and the views it
 * stores in fields.
 */
package com.obtaren.easdk.banner;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.R;
import com.obtaren.easdk.db.TableBannerBean;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.view.collect.ActivityLifeManager;

import java.io.IOException;

/**
 * Description:视频轮播图文（图文上下显示，视频放在图片上）
 */
public class BannerVideoView {
    private static final String TAG = "BannerVideoView";

    private ImageView imageView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Set by playVideo and set back to null after release in surfaceDestroyed, so the click
     * listener checks for null before using it.
     */
    private MediaPlayer mediaPlayer;
    private RelativeLayout viewLayout;
    /**
     * Kept so that playVideo, which runs later from the surface callback, can read the first video
     * URL.
     */
    private TableBannerBean item;

    public void addVideoView(final FrameLayout layout, TableBannerBean item) {
        this.item = item;
        View childView = LayoutInflater.from(ActivityLifeManager.getInstance().getActivity()).inflate(R.layout.ea_banner_up_text_down_video,layout,false);
        imageView = (ImageView) childView.findViewById(R.id.ea_video_picture);
        // Needs at least one bitmap; the first one stays visible as the poster until onPrepared
        // hides it.
        imageView.setImageBitmap(item.getBitmap().get(0));
        surfaceView = (SurfaceView) childView.findViewById(R.id.surfaceView);
        surfaceView.setZOrderMediaOverlay(false);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Nothing plays until this callback sees the surface created, which can only follow
        // attaching the view to the layout below.
        surfaceHolder.addCallback(new SurfaceCallback());
        TextView textView = (TextView) childView.findViewById(R.id.ea_text);
        // The item's content is a JSON string, and its text field becomes the caption.
        BannerContentBean bannerContentBean = JSON.parseObject(item.getContent(), BannerContentBean.class);
        textView.setText(bannerContentBean.getText());
        // Appended without removing existing children.
        layout.addView(childView);
        viewLayout = (RelativeLayout) childView.findViewById(R.id.video_layout); // 需要监听的view
        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i(TAG, "view is onclick");
                // mediaPlayer is null before the surface is created and after it is destroyed, and
                // a click then only records the tap.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {
                }
            }
        });

    }

    /**
     * 改变媒体和控件surfaceview的大小，让视频全屏显示
     */
    public void changeVideoSize() {
        // Fits the video inside the surface while keeping its aspect ratio. Video 1920x1080 in a
        // 960x720 surface gives ratios 2.0 and 1.5, so max 2.0 and size 960x540. Video 640x360
        // gives 0.667 and 0.5, so it is enlarged to 960x540.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int surfaceWidth = surfaceView.getWidth();
        int surfaceHeight = surfaceView.getHeight();

        //根据视频的宽高比和控件surfaceview的宽高比进行相应的设置
        float max;

        // Both branches compute the same ratio, so orientation does not change the result.
        if (ActivityLifeManager.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            //竖屏模式下按视频宽度计算放大倍数值
            max = Math.max((float) videoWidth / (float) surfaceWidth, (float) videoHeight / (float) surfaceHeight);
        } else {
            //横屏模式下按视频高度计算放大倍数值
            max = Math.max(((float) videoWidth / (float) surfaceWidth), (float) videoHeight / (float) surfaceHeight);
        }

        //视频宽高分别/最大倍数值 计算出放大后的视频尺寸
        videoWidth = (int) Math.ceil((float) videoWidth / max);
        videoHeight = (int) Math.ceil((float) videoHeight / max);

        // New params replace those from the layout file, so vertical centering is the only rule
        // left on the SurfaceView.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        //因为surfaceview的父view是相对布局,布局属性相对于该view的id进行设置的
        params.addRule(RelativeLayout.CENTER_VERTICAL, viewLayout.getId());
        surfaceView.setLayoutParams(params);
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        LogUtils.i(TAG, "playVideo-url = " + item.getResourceBean().getVideo().get(0).getUrl());
        // A fresh player is built on every surface creation, because surfaceDestroyed released the
        // previous one.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        //设置播放音频属性
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


        //监听视频尺寸变化，通过changeVideoSize()改变surfaceview尺寸
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // changeVideoSize reads the sizes from the mediaPlayer field rather than from
                // these arguments.
                changeVideoSize();
            }
        });

        //MediaPlayer异步准备，准备结束后回调OnPreparedListener接口的onPrepared()方法
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtils.i(TAG, "onPrepared");
                // onPrepared never calls start, so the video stays at its first frame until a
                // click on the container starts it.
                mediaPlayer.seekTo(0);
                imageView.setVisibility(View.INVISIBLE);
                surfaceView.setVisibility(View.VISIBLE);
                //将mediaplayer和surfaceview绑定，必须设置，否则视频不能显示
                mediaPlayer.setDisplay(surfaceHolder);
                //播放时保持屏幕常亮
                mediaPlayer.setScreenOnWhilePlaying(true);
                //播放时surfaceview保持屏幕常亮
                surfaceHolder.setKeepScreenOn(true);
            }
        });
        //监听播放出错事件
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.i(TAG, "onError: " + what + "; extra:" + extra);
                // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
                // completion listener, and none is set here.
                return false;
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                LogUtils.i(TAG, "onBufferingUpdate : " + percent);
            }
        });

        // Only the first entry of the video list is played.
        Uri uri = Uri.parse(item.getResourceBean().getVideo().get(0).getUrl());
        try {
            // Only IOException is caught; it is logged and prepareAsync is then not reached.
            mediaPlayer.setDataSource(ActivityLifeManager.getInstance().getActivity(),uri);
            //MediaPlayer异步准备
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.e(TAG,"playVideo",e);
        }
    }


    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
        }

        //SurfaceView创建时运行，在里面开始播放
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.i(TAG,"surfaceCreated");
            playVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.i(TAG,"surfaceDestroyed");
            // mediaPlayer is null if the surface is destroyed again after an earlier release.
            if (mediaPlayer != null) {
                //释放mediaPlayer
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
