/*
 * Shows a banner with a caption and a system VideoView for the first video of the resource bean,
 * with an optional poster bitmap laid over it. Taps on the container or on the VideoView both go
 * to onClickEvent. That method hides the poster, then pauses a playing video or starts it and
 * reveals the MediaController. When playback completes the poster is shown again, and when the
 * first video frame renders the VideoView's background turns transparent. The views and the
 * controller live in fields that addVideoView sets, so it must run before any click or layout
 * change.
 */
package com.obtaren.easdk.banner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.R;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.view.collect.ActivityLifeManager;

/**
 * Description: 使用系统 VideoView 控件播放视频的轮播图文，设置视频路径后调用 VideoView 的 start() 方法播放
 */
public class BannerVideoViewEx {
    private static final String TAG = "BannerVideoViewEx";

    private VideoView videoView;
    private RelativeLayout viewLayout;
    private ImageView imageView;
    //android自带控制界面
    private MediaController mediaController;


    /**
     * Shared by both click listeners. The poster is hidden on any tap, a pausing tap included, and
     * only onCompletion shows it again.
     */
    private  void onClickEvent(Bitmap bitmap) {
        LogUtils.i(TAG, "viewLayout is onclick");
        if(bitmap != null){
            imageView.setVisibility(View.INVISIBLE);
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            // The controller stays invisible from setup until the first start.
            videoView.start();
            videoView.setFocusable(true);
            mediaController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * resourceBean must hold at least one video; a null bitmap leaves the poster hidden for good.
     */
    public void addVideoView(final FrameLayout layout, final Bitmap bitmap, BannerResourceBean resourceBean, String textStyle) {

        View childView = LayoutInflater.from(ActivityLifeManager.getInstance().getActivity()).inflate(R.layout.ea_banner_up_text_down_video_ex, layout, false);
        imageView = (ImageView) childView.findViewById(R.id.ea_video_picture);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }else{
            imageView.setVisibility(View.INVISIBLE);
        }
        videoView = (VideoView) childView.findViewById(R.id.video_view);
        mediaController = new MediaController(ActivityLifeManager.getInstance().getActivity());
        videoView.setMediaController(mediaController);
        // show(0) keeps the controller shown with no timeout, and the next line hides it until
        // onClickEvent makes it visible.
        mediaController.show(0);
        mediaController.setVisibility(View.INVISIBLE);

        //设置视频文件路径
        Uri uri = Uri.parse(resourceBean.getVideo().get(0).getUrl());
        videoView.setVideoURI(uri);
        // Passing 1 takes the fill-parent branch, so the video covers its RelativeLayout parent.
        setVideoViewLayoutParams(1);

        TextView textView = (TextView) childView.findViewById(R.id.ea_text);
        //使画面能正常显示
        videoView.seekTo(1);
        //监听播放出错事件
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.i(TAG, "onError: " + what + "; extra:" + extra);
                //视频播放错误时，释放资源
                videoView.stopPlayback();
                // Returning true marks the error handled, so VideoView shows no error dialog and
                // skips the completion callback.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtils.i(TAG, "view is onCompletion");
                if(bitmap != null) {
                    // Puts the poster back over the last frame when a video with a poster ends.
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //设置透明
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                // 开始渲染视频第一帧时，将底色设为透明
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    videoView.setBackgroundColor(Color.TRANSPARENT);
                                }
                                // Returns true for every info event, not only the rendering-start
                                // one.
                                return true;
                            }
                            });
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }
                });
            }
        });
        // Caption text and look come from BannerManager using the given style string.
        BannerManager.setTextStyle(textStyle,textView);
        // Appended without removing the layout's existing children.
        layout.addView(childView);

        viewLayout = (RelativeLayout) childView.findViewById(R.id.video_layout); // 需要监听的view

        viewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtils.i(TAG, "viewLayout is onclick");
                onClickEvent(bitmap);
                // 无埋点代码，需要 try 以免 error
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {
                }
            }
        });

        // Same handling as the container listener, so a tap on the video itself also toggles
        // playback.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i(TAG, "videoView is onclick");
                onClickEvent(bitmap);
                // 无埋点代码，需要 try 以免 error
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Any value other than 1 sizes the video to the window minus 50 pixels each way and centers
     * it; a 1080x1920 window gives a 1030x1870 video.
     */
    public void setVideoViewLayoutParams(int orientation) {
        if (1 == orientation) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoView.setLayoutParams(relativeParams);
        } else {
            // getMetrics fills this object with the default display's size in pixels.
            DisplayMetrics dm = new DisplayMetrics();
            //取得窗口属性
            ActivityLifeManager.getInstance().getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            //窗口的宽度
            int screenWidth = dm.widthPixels;

            //窗口高度
            int screenHeight = dm.heightPixels;
            int mVideoHeight = screenHeight - 50;
            int mVideoWidth = screenWidth - 50;
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(mVideoWidth, mVideoHeight);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(relativeParams);
        }
    }
}
