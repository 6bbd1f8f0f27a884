/*
 * setSegments copies the items and setValue stores a value. onDraw maps both onto one linear scale
 * from the smallest start to the largest end. Each segment becomes a rectangle over the lower two
 * thirds of the content height, with its label in white. When a value is set, it is clamped to the
 * scale and a downward triangle in the top third marks it, with the value text beside it.
 */
package com.qx.qmflh.ui.view.segment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar made of coloured segments laid on one scale (from the smallest segment start
 * to the largest end), with a marker and optional text at the current value.
 */
public class SegmentedBarView extends View {

    /**
     * Holds a copy, so later changes to the caller's list do not reach the bar until setSegments
     * runs again.
     */
    private final List<SegmentItem> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path marker = new Path();
    private float value;
    private String valueText;
    /**
     * Tells "no value yet" apart from a value of 0; nothing here sets it back to false.
     */
    private boolean hasValue;

    public SegmentedBarView(Context context) {
        super(context);
    }

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValue(float value, String text) {
        this.value = value;
        this.valueText = text;
        this.hasValue = true;
        invalidate();
    }

    public void setSegments(List<SegmentItem> items) {
        segments.clear();
        if (items != null) {
            segments.addAll(items);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segments.isEmpty()) {
            return;
        }
        float min = segments.get(0).start;
        float max = segments.get(0).end;
        for (SegmentItem item : segments) {
            min = Math.min(min, item.start);
            max = Math.max(max, item.end);
        }
        float range = max - min;
        // If every segment has zero width or runs backwards, nothing is drawn, which also avoids
        // dividing by zero below.
        if (range <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With 90 px of content height, the marker band is 0 to 30 and the bar is 30 to 90.
        float barTop = getPaddingTop() + height / 3f;
        float barBottom = getPaddingTop() + height;
        // The text size equals the bar height, 60 px in that example, so labels fill the bar.
        paint.setTextSize(barBottom - barTop);
        for (SegmentItem item : segments) {
            // With min 0, max 100 and a width of 300, a segment from 20 to 50 spans x 60 to 150,
            // measured from the left padding.
            rect.set(left + (item.start - min) / range * width, barTop,
                    left + (item.end - min) / range * width, barBottom);
            paint.setColor(item.color);
            canvas.drawRect(rect, paint);
            if (!TextUtils.isEmpty(item.text)) {
                paint.setColor(Color.WHITE);
                // The label's baseline is the bar's bottom edge, starting at the segment's left
                // edge; it is not clipped to the segment.
                canvas.drawText(item.text, rect.left, rect.bottom, paint);
            }
        }
        if (hasValue) {
            // Out-of-range values stick to the ends; with max 100, a value of 120 puts the marker
            // at the right edge.
            float x = left + (Math.max(min, Math.min(max, value)) - min) / range * width;
            // half is half the marker band's height, so the triangle is as wide as it is tall and
            // its tip touches the bar top.
            float half = (barTop - getPaddingTop()) / 2f;
            marker.reset();
            marker.moveTo(x - half, getPaddingTop());
            marker.lineTo(x + half, getPaddingTop());
            marker.lineTo(x, barTop);
            marker.close();
            paint.setColor(Color.DKGRAY);
            canvas.drawPath(marker, paint);
            if (!TextUtils.isEmpty(valueText)) {
                // Drawn in the marker's dark grey, one marker width to the right of its tip, on
                // the bar-top baseline.
                canvas.drawText(valueText, x + half * 2, barTop, paint);
            }
        }
    }
}
