// Replacement of FlycoDialog's BaseDialog (not served): a dialog whose content view and setup a subclass gives.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    /** Share of the screen width the dialog takes. */
    private static final float WIDTH_SCALE = 0.85f;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, boolean canceledOnTouchOutside) {
        super(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /** The dialog's content, built once when it is first shown. */
    public abstract View onCreateView();

    /** Fills the views from onCreateView before the dialog shows. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View content = onCreateView();
        content.setBackgroundColor(Color.WHITE);
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_SCALE);
        setContentView(content, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }

    public int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
