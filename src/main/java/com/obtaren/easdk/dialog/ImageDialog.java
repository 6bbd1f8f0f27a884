/*
 * A picture dialog built in code on BaseDialog. The picture fills the width, and a close mark sits
 * over its top-end corner in the same FrameLayout. setUiBeforShow reports an impression, shows the
 * bitmap and wires both taps; each tap reports, dismisses the dialog and tells the optional
 * listener.
 */
package com.obtaren.easdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.StartActivityUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * The picture dialog: a tap on the picture opens its click target, the corner button closes it.
 */
public class ImageDialog extends BaseDialog<ImageDialog> {
    private static final String TAG = "ImageDialog";
    private final Context context;
    private final String activityId;
    private final Bitmap bitmap;
    private final String clickEvent;
    /**
     * Optional; each callback checks it for null.
     */
    private final DialogManager.DialogClickListener listener;
    private ImageView imageView;
    private TextView closeView;

    public ImageDialog(Activity context, String activityId, Bitmap bitmap, String clickEvent, DialogManager.DialogClickListener listener) {
        super(context);
        this.context = context;
        this.activityId = activityId;
        this.bitmap = bitmap;
        this.clickEvent = clickEvent;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        FrameLayout layout = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Width matches the parent and height wraps; with adjustViewBounds the picture keeps its
        // aspect ratio.
        layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(24);
        closeView.setTextColor(Color.parseColor("#333333"));
        closeView.setPadding(dp2px(12), 0, dp2px(12), 0);
        // Added after the picture, so it draws on top of it.
        layout.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return layout;
    }

    @Override
    public void setUiBeforShow() {
        // A type 1 impression is uploaded before the bitmap is set, each time this runs.
        CommonUtils.uploadEvent("$impDialog", 1, activityId, null);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i(TAG, "click picture");
                // Unlike HybridDialog, no label is sent with the click, only type 6 and the id.
                CommonUtils.uploadEvent("$clickDialog", 6, activityId, null);
                dismiss();
                // clickEvent is fixed at construction. A true check opens it after the listener
                // has heard of the click, and a false one opens nothing.
                boolean hasTarget = CommonUtils.checkStrInvalid(clickEvent);
                if (listener != null) {
                    listener.onDialogClick(activityId, hasTarget);
                }
                if (hasTarget) {
                    StartActivityUtils.startActivity(context, clickEvent);
                }
                // Wrapped so that a failing probe cannot break the tap handling above.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close path reports type 3 and calls onDialogClose, never onDialogClick.
                CommonUtils.uploadEvent("$closeDialog", 3, activityId, null);
                dismiss();
                if (listener != null) {
                    listener.onDialogClose(activityId);
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
    }
}
