/*
 * Draws an image inside a text span centred vertically on its line rather than resting on the
 * baseline. getSize returns the image width and, when metrics are requested, rewrites the line's
 * ascent and descent around the image's half height; draw then shifts the canvas so the drawable
 * sits midway between the line's top and bottom.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resoureId) {

        super(context, resoureId);

    }


    @Override

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = getDrawable();

        canvas.save();

        // Offset that centres the drawable in the line box: top 0, bottom 50 and bounds bottom 40
        // give (50 - 0 - 40) / 2 + 0 = 5.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);

        drawable.draw(canvas);

        canvas.restore();

    }


    @Override

    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();

        Rect rect = d.getBounds();

        if (fm != null) {

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom - fmPaint.top;

            int drHeight = rect.bottom - rect.top;

            int fontCenterHeight = fontHeight / 2;

            int drCenterHeight = drHeight / 2;

            // With a 38 px font (half 19) and a 40 px image (half 20): ascent = -(20 + 9) = -29
            // and descent = 20 - 9 = 11.
            fm.ascent = -(drCenterHeight + fontCenterHeight / 2);

            fm.descent = drCenterHeight - fontCenterHeight / 2;

            fm.top = fm.ascent;

            fm.bottom = fm.descent;

        }

        return rect.right;

    }

}
