/*
 * Gives user feedback: a vibration of a given length, or a short notification sound from the app
 * assets. The sound plays through a MediaPlayer that releases itself when playback ends.
 */
package com.qx.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

import java.io.IOException;

public class FeedbackUtils {
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public static void playNotificationSound(Context context) {
        final AssetManager assetManager = context.getAssets();
        AssetFileDescriptor file = null;
        try {
            // If the asset cannot be opened, file stays null and no sound plays.
            file = assetManager.openFd("tt_new_msg.mp3");
        } catch (IOException err) {
            err.printStackTrace();
        }
        try {
            MediaPlayer mMediaPlayer = new MediaPlayer();
            if (file != null) {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // prepare runs synchronously here, so the player is ready before the delayed
                // start.
                mMediaPlayer.prepare();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mMediaPlayer) {
                        // Each call makes its own player, released here once playback ends.
                        mMediaPlayer.release();
                    }
                });

                // 延迟 150ms 播放
                Handler handler = new Handler();
                // new Handler() binds to the calling thread's Looper, so callers need a thread
                // with a Looper, such as the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMediaPlayer.start();
                    }
                }, 150);
            }
        } catch (IOException err) {
            err.printStackTrace();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
