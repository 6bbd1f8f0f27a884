package com.qx.qmflh.module.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.qx.app.utils.BitmapUtils;

public class BarCodeImageView extends AppCompatImageView {

    private final Runnable layoutRunnable = () -> relayout();

    private String barCodeValue;

    public BarCodeImageView(Context context) {
        super(context);
    }

    public BarCodeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BarCodeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Re-measures at the current size with EXACTLY specs and lays out in place, so the view keeps
     * its bounds but refreshes content.
     */
    private void relayout() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));

        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public void requestLayout() {
        // Views created outside a normal layout pass are not relaid by the framework, so each
        // request also schedules a manual measure and layout on the next frame.
        super.requestLayout();
        post(layoutRunnable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (barCodeValue != null && w > 0 && h > 0) {
            setBarCodeImage(barCodeValue);
        }
    }

    public void setBarCodeImage(String value) {
        barCodeValue = value;
        // Uses the current width and height, so a barcode set before the view is laid out is built
        // at size zero and may come back null; it is built again once the view has a size.
        Bitmap barcodeBitmap = BitmapUtils.createBarcode(value, getWidth(), getHeight());
        // On a null bitmap the previous image stays shown.
        if (barcodeBitmap != null) {
            // FIT_XY stretches the bitmap to the view bounds, matching the size it was generated
            // at.
            setScaleType(ImageView.ScaleType.FIT_XY);
            setImageBitmap(barcodeBitmap);
        }
    }
}
