/*
 * Draws its own page counter with the banner library's BaseIndicator paint. onMeasure sizes the
 * view to the text plus padding, and onDraw paints a translucent pill with the text centred on it.
 * onPageChanged asks for a new layout because the text width changes with the page, for example
 * from "9/10" to "10/10". With one page or none, the view takes no space and draws nothing.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.qx.app.utils.ScreenUtil;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner page counter ("2/5") drawn on a dark pill at the banner's right.
 */
public class TopIndicator extends BaseIndicator {

    private final RectF rect = new RectF();
    /**
     * Six dp of padding: the width is the text plus 12 dp and the height is the font spacing plus
     * 6 dp.
     */
    private final int padding = ScreenUtil.dpToPx(6.0F);

    public TopIndicator(Context context) {
        super(context);
        mPaint.setTextSize(ScreenUtil.dpToPx(11.0F));
        getIndicatorConfig().setGravity(IndicatorConfig.Direction.RIGHT);
    }

    private String text() {
        // The current position counts from zero, so the first page reads "1/count".
        return (getIndicatorConfig().getCurrentPosition() + 1) + "/" + getIndicatorConfig().getIndicatorSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getIndicatorConfig().getIndicatorSize();
        // With at most one page the counter collapses to 0 by 0, which hides it without changing
        // its visibility.
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = (int) mPaint.measureText(text()) + padding * 2;
        int height = (int) (mPaint.getFontSpacing()) + padding;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getIndicatorConfig().getIndicatorSize() <= 1) {
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        // The paint is shared with the text, so its colour is set again before each shape.
        mPaint.setColor(Color.parseColor("#66000000"));
        // A corner radius of half the height makes both ends of the pill semicircles.
        canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        String text = text();
        float x = (getWidth() - mPaint.measureText(text)) / 2f;
        // Centres the baseline: ascent is negative and descent positive, so with ascent -22,
        // descent 6 and height 40, y = 20 - (-16 / 2) = 28.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(text, x, y, mPaint);
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        super.onPageChanged(count, currentPosition);
        requestLayout();
    }
}
