/*
 * A Glide transformation that center-crops an image to the requested size and then redraws it with
 * rounded corners. The result is drawn on an ARGB_8888 bitmap, taken from Glide's pool when one
 * fits.
 */
package com.qx.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 *  Glide圆角变换
 */
public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * Corner radius of this instance.
     */
    private float radius = 0f;

    public RoundedCornerTransformation() {
        // The default radius is 4, used directly as a pixel radius in drawRoundRect.
        this(4);
    }

    /**
     * 构造函数
     *
     * @param radius 矩形边角曲率, 一般与Glide占位图周边圆角保持一致即可
     */
    public RoundedCornerTransformation(int radius) {
        // Assigns this instance's radius.
        this.radius = radius;
    }

    /**
     * @param bitmap 裁剪后的图片，此方法绘制圆角
     */
    private Bitmap makeRounded(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap result = pool
              .get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {//如果没有可复用的图片，则创建新图片
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source only inside the shapes drawn, so the area outside the
        // rounded rect stays transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Repaints the full width from y = 100 to the bottom as a plain rectangle. For an image
        // taller than 100 px, the bottom corners therefore come out square; for example, a 200 px
        // tall image keeps only its top corners rounded.
        RectF rectF1 = new RectF(0f, 100, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRect(rectF1 , paint);

        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means makeRounded always works at outWidth by outHeight, so the radius
        // applies at the final size.
        return makeRounded(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
