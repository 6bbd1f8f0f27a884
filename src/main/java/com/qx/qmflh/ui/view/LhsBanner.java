/*
 * Rounds the two bottom corners of a banner by drawing its children into an offscreen layer and
 * then erasing the corner areas that lie outside a quarter circle. dispatchDraw opens the layer,
 * lets the base class draw, cuts both corners with cornerPaint, then restores so the cut layer is
 * merged onto the view; a radius of zero or less skips all of this.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.qx.app.utils.ScreenUtil;
import com.youth.banner.Banner;

public class LhsBanner extends Banner {
    private Paint cornerPaint;   // 用来擦除角落
    private Paint layerPaint;    // 用来创建图层
    /**
     * Radius in pixels, 5dp by default; setBannerRadius replaces it and the new value is read on
     * the next draw.
     */
    private int radius = ScreenUtil.dpToPx(5.0F);         // 圆角半径

    public LhsBanner(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        // 初始化角落画笔
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT only the source alpha matters, so the white color has no effect: every
        // opaque pixel of a corner path clears the layer beneath it.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 初始化图层画笔
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    private void drawBottomLeft(Canvas canvas) {
        int h = getHeight();
        Path path = new Path();
        path.moveTo(0, h - radius);     // 左下角竖线移动到
        path.lineTo(0, h);          // 左下角横线移动到
        path.lineTo(radius, h);         // 左下角横线画到
        // Traced with radius 10 and height 200: the path runs (0,190) to (0,200) to (10,200), then
        // the arc in box (0,180)-(20,200) from 90 to 180 degrees goes from (10,200) back up to
        // (0,190), so the filled shape is only the sliver outside the rounded edge.
        path.arcTo(new RectF(0, h - 2 * radius, 0 + 2 * radius, h),
                90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    private void drawBottomRight(Canvas canvas) {
        int h = getHeight();
        int w = getWidth();
        Path path = new Path();
        path.moveTo((w - radius), h);//右下角横线移动到
        path.lineTo(w, h);//右下角竖线移动到
        path.lineTo(w, h - radius);//右下角竖线画到
        // Mirror of the left corner: the arc from 0 to 90 degrees runs from (w, h - radius) to (w
        // - radius, h), closing the sliver outside the curve.
        path.arcTo(new RectF(w - 2 * radius, h - 2 * radius, w, h), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius > 0) {
            // 创建离屏图层
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                    layerPaint, Canvas.ALL_SAVE_FLAG);

            // 先绘制子项（ItemView 和它的子布局）
            super.dispatchDraw(canvas);

            // 在 ItemView 之上再绘制圆角（会擦除角落）
            drawBottomLeft(canvas);

            drawBottomRight(canvas);

            // 将离屏图层绘制到主画布，应用了 cornerPaint 的 DST_OUT 操作
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    public void setBannerRadius(int r) {
        this.radius = r;
    }

    public LhsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LhsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}
