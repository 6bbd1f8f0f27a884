/*
 * Callback for a bitmap operation: success receives the Bitmap, and fail takes no arguments, so it
 * carries no error detail.
 */
package com.qx.base.listener;

import android.graphics.Bitmap;

/**
 * @Decription:<图片存储回调>
 */
public interface BitmapTransferListener {
    void success(Bitmap bitmap);

    void fail();
}
