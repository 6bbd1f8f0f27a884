/*
 * Clips the image's drawing to a path that onDraw rebuilds from the current size, so the shape
 * follows size changes. The radius is kept in pixels, and each setter stores its value, then
 * invalidates to redraw. setScaleType takes an int and so is an overload beside ImageView's own
 * ScaleType setter.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rounded rectangle (type 0, the default) or a circle (type 1).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_ROUND;
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default corner radius is 5 dp; at density 3 that is 15 px.
        radius = 5 * getResources().getDisplayMetrics().density;
    }

    /**
     * Corner radius in dp.
     */
    public void setBorderRadius(int dp) {
        radius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * TYPE_ROUND or TYPE_CIRCLE.
     */
    public void setScaleType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no area to clip, so the image draws unclipped.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // The circle's diameter is the smaller side, centred; a 200 by 100 view gets radius 50
            // at (100, 50), so only the middle of a wide image shows.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Saving and restoring the canvas keeps the clip from reaching whatever draws on this
        // canvas after the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
