/*
 * Draws a rounded horizontal bar whose thumb follows a RecyclerView's horizontal scroll.
 * bindRecyclerView registers a scroll listener; update turns the list's scroll range, extent and
 * offset into a size ratio and a 0 to 1 progress and asks for a redraw; onDraw paints the track
 * and then the thumb from those two values.
 */
package com.qx.qmflh.ui.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scroll indicator: a grey track with a red thumb whose width and place follow the
 * bound list's visible part.
 */
public class HIndicators extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Share of the track the thumb covers, from 0 to 1; stays 1 until a list is bound.
     */
    private float ratio = 1f;
    /**
     * Thumb position from 0 (left end) to 1 (right end).
     */
    private float progress = 0f;

    public HIndicators(Context context) {
        this(context, null);
    }

    public HIndicators(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        thumbPaint.setColor(Color.parseColor("#FD4D37"));
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update(rv);
            }
        });
        // Sets the bar once at bind time, so it is correct before any scroll happens.
        update(recyclerView);
    }

    private void update(RecyclerView rv) {
        int range = rv.computeHorizontalScrollRange();
        int extent = rv.computeHorizontalScrollExtent();
        int offset = rv.computeHorizontalScrollOffset();
        // Range 1000 with extent 250 gives a thumb a quarter of the bar wide; an empty range keeps
        // it at full width.
        ratio = range <= 0 ? 1f : Math.min(1f, (float) extent / range);
        // With range 1000 and extent 250, offset 375 gives 375 / 750 = 0.5; when there is nothing
        // to scroll, progress is 0.
        progress = range - extent <= 0 ? 0f : Math.min(1f, (float) offset / (range - extent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height rounds both ends fully.
        float r = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        float thumb = w * ratio;
        // The thumb moves over the width left beside it: for a 200 px bar with ratio 0.25 and
        // progress 0.5, it spans 75 to 125 px.
        float left = (w - thumb) * progress;
        rect.set(left, 0, left + thumb, h);
        canvas.drawRoundRect(rect, r, r, thumbPaint);
    }
}
