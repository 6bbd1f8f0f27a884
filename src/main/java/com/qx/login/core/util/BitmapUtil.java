/*
 * Decodes images at reduced size and shrinks bitmaps to fit a byte budget. The decode helpers
 * first read only the image bounds, pick a subsampling factor with calculateInSampleSize, and then
 * decode the pixels. The compression helpers encode JPEG in memory and shrink either the pixel
 * dimensions or the quality until the output fits a limit in kilobytes. Both compression helpers
 * recycle the bitmap passed in.
 */
package com.qx.login.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.qx.base.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static Bitmap getBitmapById(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * A null or empty path returns null. The first decode, with inJustDecodeBounds set, only fills
     * outWidth and outHeight; the second decode reads the pixels, subsampled.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }

    public static Bitmap getSmallBitmapFromId(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Takes the smaller ratio, truncated, so both sides stay at or above the request. Example:
     * 4000x3000 against 1000x1000 gives ratios 4.0 and 3.0, so the factor is 3. An image within
     * the request in both dimensions leaves 0, which is raised to 1, meaning no subsampling.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 0;
        if (height > reqHeight || width > reqWidth) {
            float heightRatio = (float)height / (float)reqHeight;
            float widthRatio = (float)width / (float)reqWidth;
            sampleSize = (int)Math.min(heightRatio, widthRatio);
        }

        return Math.max(1, sampleSize);
    }

    /**
     * size is in kilobytes. Returns the JPEG bytes, or null on any exception. The input bitmap and
     * the final scaled bitmap are recycled either way, so callers must not reuse bitmap
     * afterwards.
     */
    public static byte[] compressByMatrixToBytes(Bitmap bitmap,int size){
        ByteArrayOutputStream outputStream = null;
        Bitmap resultBitmap = null;

        byte[] bytes = null;
        try {

            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);


            // Encoded size grows roughly with pixel area, so scaling each side by the square root
            // of target over actual aims at the limit in one step. Example: 100 KB (102400 bytes)
            // against 409600 bytes gives sqrt(0.25) = 0.5. A first encoding already under the
            // limit gives a ratio above 1, which enlarges the image.
            float compressRatio = (float) Math.sqrt((float) size * 1024 / outputStream.toByteArray().length);//sqrt开方
            // 载入并缩放图片
            Matrix matrix = new Matrix();
            matrix.setScale(compressRatio, compressRatio);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            outputStream.reset();
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);

            // If the estimate overshoots, each pass scales the last result to 90% per side and
            // re-encodes it.
            while (outputStream.toByteArray().length > size * 1024) {
                matrix.setScale(0.9f, 0.9f);
                resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);

                outputStream.reset();
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);

            }

            bytes = outputStream.toByteArray();
            return bytes;
        } catch (Exception e) {
            LogUtils.v("exception",e);
            return null;
        }finally {
            try {
                if (null != outputStream){
                    outputStream.close();
                }
            } catch (IOException | OutOfMemoryError e) {
                //ignore
            }
            if (null != bitmap && !bitmap.isRecycled()){
                bitmap.recycle();
            }
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }


        }
    }

    /**
     * maxSize is in kilobytes. Returns the re-decoded RGB_565 bitmap, or null for null input or on
     * an exception. image is recycled in every case.
     */
    public static Bitmap compressBitmapByQuality(Bitmap image, int maxSize) {
        if (image == null) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        ByteArrayOutputStream baos = null;
        ByteArrayInputStream isBm = null;
        try {
            baos = new ByteArrayOutputStream();
            int options2 = 100;


            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // Integer division compares whole kilobytes, so up to 1023 bytes over maxSize still
            // passes. Quality runs 100, 90 and on down to 10, then 8, 6, 4, 2, 0.
            while (baos.toByteArray().length / 1024 > maxSize) {

                baos.reset();

                image.compress(Bitmap.CompressFormat.JPEG, options2, baos);

                if (options2 == 0) {
                    break;
                } else if (options2 > 10) {
                    options2 -= 10;
                } else {
                    options2 -= 2;
                }

                if (options2 < 0) {
                    options2 = 0;
                    break;
                }

            }

            // The counter drops after each encode, so this null return also covers a run whose
            // quality-2 encoding already fit.
            if (options2 == 0) {
                return null;
            }

            isBm = new ByteArrayInputStream(baos.toByteArray());

            Bitmap result = BitmapFactory.decodeStream(isBm, null, options);
            return result;

        } catch (Exception ex) {
            LogUtils.d("userException",ex);
            return null;
        } finally {
            try {
                if (null != baos) baos.close();
                if (null != isBm)isBm.close();
            } catch (IOException e) {
            }

            if (null != image && !image.isRecycled()) {
                image.recycle();
            }
        }

    }
}
