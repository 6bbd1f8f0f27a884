/*
 * Builds launcher-icon-sized bitmaps from an app logo: four-tile grids, numeric count badges and
 * coloured dots. It also reshapes bitmaps into circles or rounded rectangles through a SRC_IN
 * mask, renders CODE_128 barcodes with ZXing, and loads bitmaps through Fresco. The icon builders
 * size their output from android.R.dimen.app_icon_size and stretch the logo over the whole canvas
 * before drawing overlays on it. The two badge builders share the rounded backgrounds from
 * createRedBadgeDrawable and createWhiteBadgeDrawable. String sources go through parseUri, which
 * falls back to a drawable-name lookup, and loadBitmap then hands a mutable copy of the decoded
 * bitmap to a BitmapTransferListener on the UI thread.
 */
package com.qx.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.qx.base.BaseApplication;
import com.qx.base.listener.BitmapTransferListener;

import java.util.concurrent.Executor;

public class BitmapUtils {
    /**
     * Opaque white, used for the badge text, the white badge layer and the barcode background.
     */
    private static final int white = 0xFFFFFFFF;
    private static final int black = 0xFF000000;
    private static final int whiteArgb = 0xFFFFFFFF;
    /**
     * Corner radius in dp shared by both badge backgrounds; it is converted with dpToPx each time
     * a drawable is built.
     */
    private static final int cornerRadiusDp = 8;
    /**
     * Stroke width in dp set on the white badge layer's paint.
     */
    private static final int strokeWidthDp = 2;
    /**
     * Red with alpha 0xCC, so the red badge is slightly translucent over the logo.
     */
    private static final int badgeRed = Color.parseColor("#CCFF0000");

    /**
     * Returns an app_icon_size square: the logo is stretched to fill it, then the four bitmaps are
     * each scaled to half size and drawn over the top-left, top-right, bottom-left and
     * bottom-right quadrants.
     */
    public static Bitmap combineFourGrid(Bitmap appLogoRound, Resources iconSizeId, Bitmap vipBitmap, Bitmap followBitmap, Bitmap downBitmap,Bitmap privilegeBitmap) {
        // The dimension is read in pixels and truncated to int; it fixes the output size whatever
        // the input bitmap sizes are.
        int logoSizeResId = (int) iconSizeId.getDimension(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(logoSizeResId, logoSizeResId, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(appLogoRound, new Rect(0, 0, appLogoRound.getWidth(), appLogoRound.getHeight()),
                new Rect(0, 0, logoSizeResId, logoSizeResId), paint);
        // Integer halving gives both the tile size and the offset of the second row and column;
        // for an odd size such as 97 px, tiles are 48 px and a 1-px strip of logo stays visible on
        // the right and bottom edges.
        int logoWidth = logoSizeResId / 2;
        canvas.drawBitmap(scaleBitmap(vipBitmap, logoWidth, logoWidth), 0, 0, paint);
        canvas.drawBitmap(scaleBitmap(followBitmap, logoWidth, logoWidth), logoWidth, 0, paint);
        canvas.drawBitmap(scaleBitmap(downBitmap, logoWidth, logoWidth), 0, logoWidth, paint);
        canvas.drawBitmap(scaleBitmap(privilegeBitmap, logoWidth, logoWidth), logoWidth, logoWidth, paint);
        return bitmap;
    }


    /**
     * Draws the logo at icon size and, when isShowLeaf is true, a red rounded badge in the
     * top-right corner holding the count text.
     */
    public static Bitmap drawBadge(Context context, Bitmap appLogoRound, boolean isShowLeaf, String text) {
        // All badge measurements scale with screen density divided by 2.3; on a density-3.0 screen
        // the text is 20 × 1.304 ≈ 26 px and the badge is 39 px tall.
        float density = context.getResources().getDisplayMetrics().density / 2.3f;
        int size = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(appLogoRound, new Rect(0, 0, appLogoRound.getWidth(), appLogoRound.getHeight()),
                new Rect(0, 0, size, size), paint);

        if (isShowLeaf) {
            // Empty or non-digit text becomes "0", and any value above 99 is shown as "99+".
            String badgeText = TextUtils.isEmpty(text) ? "0" : text;
            badgeText = TextUtils.isDigitsOnly(badgeText) ? badgeText : "0";
            if (Integer.valueOf(badgeText) > 99) {
                badgeText = "99+";
            }
            Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            badgePaint.setColor(white);
            badgePaint.setTextSize((20f * density));
            badgePaint.setTypeface(Typeface.DEFAULT_BOLD);
            int textWidth = (int) badgePaint.measureText(badgeText, 0, badgeText.length());
            int badgeHeight = (int) (30f * density);
            // The badge starts square and widens to the text width plus 10 scaled units only when
            // the text is wider than that square, as with "99+".
            int badgeWidth = badgeHeight;
            if (textWidth > badgeWidth) {
                badgeWidth = (int) (textWidth + 10f * density);
            }
            // Save, translate and restore move the drawable's origin to the top-right so its
            // bounds can stay at (0,0); restoring before drawText keeps the text in untranslated
            // canvas coordinates.
            canvas.save();
            ShapeDrawable bg = createRedBadgeDrawable(context);
            bg.setIntrinsicHeight(badgeHeight);
            bg.setIntrinsicWidth(badgeWidth);
            bg.setBounds(0, 0, badgeWidth, badgeHeight);
            canvas.translate(size - badgeWidth, 0);
            bg.draw(canvas);
            canvas.restore();
            // The badge spans size-badgeWidth to size, so its centre minus half the text width is
            // size-(badgeWidth+textWidth)/2; the y value of 22 scaled units is the text baseline.
            canvas.drawText(badgeText, size - ((badgeWidth + textWidth) / 2), 22f * density, badgePaint);
        }

        return bitmap;
    }

    /**
     * Works like drawBadge but scales by density/2.2 and draws a white rounded rectangle under the
     * red badge, offset so the white shows as a border around it.
     */
    public static Bitmap drawBorderedBadge(Context context, Bitmap appLogoRound, boolean isShowLeaf, String text) {
        float density = context.getResources().getDisplayMetrics().density / 2.2f;
        int size = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(appLogoRound, new Rect(0, 0, appLogoRound.getWidth(), appLogoRound.getHeight()),
                new Rect(0, 0, size, size), paint);

        if (isShowLeaf) {
            String badgeText = TextUtils.isEmpty(text) ? "0" : text;
            badgeText = TextUtils.isDigitsOnly(badgeText) ? badgeText : "0";
            if (Integer.valueOf(badgeText) > 99) {
                badgeText = "99+";
            }
            Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            badgePaint.setColor(white);
            badgePaint.setTextSize((20f * density));
            badgePaint.setTypeface(Typeface.DEFAULT_BOLD);
            int textWidth = (int) badgePaint.measureText(badgeText, 0, badgeText.length());
            int badgeHeight = (int) (30f * density);
            int badgeWidth = badgeHeight;
            if (textWidth > badgeWidth) {
                badgeWidth = (int) (textWidth + 10f * density);
            }

            // The stroke is 2 scaled units, truncated to whole pixels; below density 1.1 it
            // becomes 0 and the white layer lines up exactly with the red one.
            float strokeWidth = 2 * density;
            int strokeWidthInt = (int) strokeWidth;

            canvas.save();
            // The white layer's height, p_width, is the badge height plus one stroke on each side.
            // Its width, p_Height, is the same unless the text is wider, in which case it follows
            // the red badge's widening plus two strokes. setBounds uses p_Height as the width and
            // p_width as the height.
            int p_radius = strokeWidthInt;
            int p_width = badgeHeight;
            p_width += p_radius * 2;
            int p_Height = p_width;
            if (textWidth > p_Height) {
                p_Height = (int) (textWidth + 10f * density + p_radius * 2);
            }
            ShapeDrawable outerBg = createWhiteBadgeDrawable(context);
            outerBg.setIntrinsicHeight(p_width);
            outerBg.setIntrinsicWidth(p_Height);
            outerBg.setBounds(0, 0, p_Height, p_width);
            // Places the white layer one stroke in from the right and top edges.
            canvas.translate(size - p_Height - strokeWidthInt, strokeWidthInt);
            outerBg.draw(canvas);
            canvas.restore();

            // The red badge is placed two strokes in from the top and right, one stroke inside the
            // white layer, so the white shows around it. Only setBounds decides the drawn area;
            // the larger intrinsic size does not.
            canvas.save();
            ShapeDrawable bg = createRedBadgeDrawable(context);
            bg.setIntrinsicHeight((int) (badgeHeight + strokeWidth));
            bg.setIntrinsicWidth((int) (badgeWidth + strokeWidth));
            bg.setBounds(0, 0, badgeWidth, badgeHeight);
            canvas.translate(size - badgeWidth - strokeWidthInt * 2, strokeWidthInt * 2);
            bg.draw(canvas);
            canvas.restore();

            // (badgeWidth+textWidth+4·stroke)/2 equals the drawBadge centring term plus two
            // strokes, which centres the text in the shifted red badge; the extra -1 moves it one
            // pixel left.
            canvas.drawText(badgeText, size - ((badgeWidth + textWidth + (strokeWidthInt * 4)) / 2) - 1,
                    strokeWidthInt * 2 + 22f * density, badgePaint);
        }
        return bitmap;
    }

    /**
     * Builds a solid rounded rectangle with all eight radii (x and y for each corner) equal to the
     * shared radius in px and no inner cutout; callers set its bounds.
     */
    private static ShapeDrawable createRedBadgeDrawable(Context context) {
        int cornerRadiusDp = BitmapUtils.cornerRadiusDp;
        int cornerRadiusPx = dpToPx(context, cornerRadiusDp);
        RoundRectShape cornerRadii = new RoundRectShape(
                new float[]{cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx,
                        cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(cornerRadii);
        shapeDrawable.getPaint().setColor(badgeRed);
        return shapeDrawable;
    }

    /**
     * Builds the same rounded shape filled white, used as the border layer behind the red badge.
     */
    private static ShapeDrawable createWhiteBadgeDrawable(Context context) {
        int cornerRadiusDp = BitmapUtils.cornerRadiusDp;
        int cornerRadiusPx = dpToPx(context, cornerRadiusDp);
        int strokeWidth = dpToPx(context,BitmapUtils.strokeWidthDp);
        RoundRectShape cornerRadii = new RoundRectShape(
                new float[]{cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx,
                        cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(cornerRadii);
        shapeDrawable.getPaint().setStrokeWidth(strokeWidth);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(white);
        return shapeDrawable;
    }


    // 生成条形码的格式
    private static BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

    // 生成条形码
    public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight) {
        // Returns null when ZXing throws WriterException, for example on contents CODE_128 cannot
        // encode. On success the bitmap takes the matrix's own width and height rather than the
        // requested ones.
        Bitmap ruseltBitmap = null;
        //生成条形码的编码类
        MultiFormatWriter barcodeWriter = new MultiFormatWriter();
        BitMatrix barcodeMatrix = null;
        try {
            //设置:条形码文本内容, 条形码格式, 宽度, 高度
            barcodeMatrix = barcodeWriter.encode(contents, barcodeFormat, desiredWidth, desiredHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (null == barcodeMatrix) {
            return null;
        }
        int width = barcodeMatrix.getWidth();
        int height = barcodeMatrix.getHeight();
        // Row-major layout: pixel (x, y) sits at y*width + x, which is what setPixels expects with
        // a stride of width.
        int[] pixels = new int[width * height];
        //二维矩阵信息转为一维像素数组,也就是一直横着排了
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set bits become opaque black bars and clear bits become opaque white background.
                pixels[offset + x] = barcodeMatrix.get(x, y) ? black : white;
            }
        }

        //生成条形码成功,新建图片
        ruseltBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //设置条形码图片像素信息(二维信息被转换为一维信息)
        ruseltBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return ruseltBitmap;
    }

    /**
     * Draws the source through a saturation-0 colour matrix onto a new ARGB_8888 bitmap of the
     * same size, turning colours to grey while alpha is kept.
     */
    public static final Bitmap toGrayscale(Bitmap bmpOriginal) {
        Bitmap mGrayscalePic = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mGrayscalePic);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return mGrayscalePic;
    }

    /**
     * The result is truncated rather than rounded: 2 dp at density 1.33 gives 2.66 and returns 2
     * px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 切割成圆形
     */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        // Picks the centred square whose side is min(w,h), with radius half that side. For
        // example, 200×100 gives the square from x 50 to 150 and y 0 to 100 with r 50. The output
        // keeps the full w×h, and everything outside the circle is transparent.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = 0;
        int dst_left = 0;
        int dst_top = 0;
        int dst_right = 0;
        int dst_bottom = 0;
        if (w > h) {
            int left = (w - h) / 2;
            dst_right = left + h;
            dst_bottom = h;
            r = h / 2;
            dst_left = left;
        } else if (h > w) {
            int top = (h - w) / 2;
            dst_right = w;
            dst_bottom = top + w;
            r = w / 2;
            dst_top = top;
        } else {
            dst_right = w;
            dst_bottom = h;
            r = h / 2;
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect dst = new Rect(dst_left, dst_top, dst_right, dst_bottom);
        RectF rect = new RectF(dst);

        paint.setAntiAlias(true);// 设置画笔无锯齿

        // The canvas must start fully transparent because SRC_IN keeps source pixels only where
        // the destination already has alpha.
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        // 以下通过Xfermode设置绘制内容的重叠部分绘制，只保留源图，即source部分的绘制内容模式
        paint.setColor(0xff424242); // 设置填充颜色
        // A round rect whose radius is half its side is a circle; its grey colour never shows,
        // since SRC_IN uses only the mask's alpha.
        canvas.drawRoundRect(rect, r, r, paint);// 画出一圆形区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used as source and destination, so the square region of the input is
        // copied 1:1 into the circle.
        canvas.drawBitmap(bitmap, dst, dst, paint);
        return output;
    }

    /**
     * Scales the bitmap to icon size, then paints a filled circle of the given colour and pixel
     * radius touching the top and right edges, centred at (size-r, r).
     */
    public static Bitmap addCircleBadge(Bitmap bitmap, Resources resources, int color, int radius) {
        int size = (int) resources.getDimension(android.R.dimen.app_icon_size);
        int r = radius;

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), paint);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size - r, r, r, paint);

        return output;
    }

    /**
     * 切割成圆角矩形
     */
    public static Bitmap roundCornersByRatio(Bitmap bitmap, float ratio) {
        // Corner radii are proportional to each side: ratio 10 on a 200×100 bitmap gives an
        // x-radius of 20 and a y-radius of 10, so corners are elliptical unless the bitmap is
        // square.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect dst = new Rect(0, 0, w, h);
        RectF rect = new RectF(dst);

        paint.setAntiAlias(true);// 设置画笔无锯齿

        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        // 以下通过Xfermode设置绘制内容的重叠部分绘制，只保留源图，即source部分的绘制内容模式
        float r_w = w / ratio;
        float r_h = h / ratio;
        // The paint keeps its default opaque colour; only the mask's alpha matters to the SRC_IN
        // draw that follows.
        canvas.drawRoundRect(rect, r_w, r_h, paint);// 画出一带圆角的区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, dst, dst, paint);
        return output;
    }

    /**
     * 切割成圆角矩形
     */
    public static Bitmap roundCornersByRadius(Bitmap bitmap, int r) {
        // Uses the same mask-and-SRC_IN approach with a single pixel radius for both axes.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect dst = new Rect(0, 0, w, h);
        RectF rect = new RectF(dst);

        paint.setAntiAlias(true);// 设置画笔无锯齿

        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        // 以下通过Xfermode设置绘制内容的重叠部分绘制，只保留源图，即source部分的绘制内容模式
        paint.setColor(0xff424242); // 设置填充颜色
        canvas.drawRoundRect(rect, r, r, paint);// 画出一圆角的区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, dst, dst, paint);
        return output;
    }

    //==========================================================================================//

    public static Uri parseUri(String imgUriString) {
        // A string without a scheme, such as "Ic-Logo", is treated as a drawable resource name. An
        // unknown name, or any exception while parsing, is swallowed and yields null.
        Uri imgUri = null;
        try {
            imgUri = Uri.parse(imgUriString);
            if (imgUri.getScheme() == null) {
                imgUri = resourceUri(BaseApplication.getContext(), imgUriString);
            }
        } catch (Exception e) {
        }
        return imgUri;
    }

    private static Uri resourceUri(Context context, String resource) {
        if (resource == null || resource.isEmpty()) {
            return null;
        }
        // Normalises the name to resource form, so "Ic-Logo" becomes "ic_logo"; getIdentifier
        // returns 0 when the app package has no drawable with that name.
        String newStr = resource.toLowerCase().replace("-", "_");
        int resId = context.getResources().getIdentifier(newStr, "drawable", context.getPackageName());
        if (resId == 0) {
            return null;
        } else {
            // Builds a URI with scheme "res" and the numeric resource id as its path.
            return new Uri.Builder().scheme("res")
                    .path(String.valueOf(resId))
                    .build();
        }
    }


    /**
     * Scales each axis independently, so proportions change when they differ: 200×100 to 50×50
     * uses factors 0.25 and 0.5. Bitmap filtering is enabled for the resize.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Fetches a decoded image through the Fresco pipeline, downsampled when resizeOptions is
     * given, and reports the outcome to the listener through success or fail.
     */
    public static void loadBitmap(Uri uri, com.facebook.imagepipeline.common.ResizeOptions resizeOptions, final BitmapTransferListener listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (resizeOptions != null) {
            builder = builder.setResizeOptions(resizeOptions);
        }
        ImageRequest request = builder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, null);

        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    // A null bitmap is reported the same way as a pipeline failure.
                    listener.fail();
                } else {
                    // The delivered bitmap belongs to Fresco's closeable reference and is released
                    // after this callback, so the listener receives a mutable copy. A bitmap with
                    // a null config is copied as ARGB_8888.
                    Bitmap bitmapCopy = null;
                    if (bitmap.getConfig() != null) {
                        bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
                    } else {
                        bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    listener.success(bitmapCopy);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.fail();
            }
        };
        // Callbacks run on the main thread, immediately when already called from it.
        Executor executor = com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance();
        dataSource.subscribe(subscriber, executor);

    }

    public static void loadBitmapFromString(String imgUriString, com.facebook.imagepipeline.common.ResizeOptions resizeOptions, final BitmapTransferListener listener) {
        Uri imgUri = parseUri(imgUriString);
        // An unparseable string or unknown resource is reported as a failed load.
        if (imgUri == null) {
            listener.fail();
            return;
        }
        loadBitmap(imgUri,resizeOptions, listener);
    }
}
