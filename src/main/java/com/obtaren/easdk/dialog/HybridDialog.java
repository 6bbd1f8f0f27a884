/*
 * Builds a picture, text and button dialog in code on BaseDialog. onCreateView makes the views,
 * then setUiBeforShow fills them and wires the clicks. Both click paths report to
 * CommonUtils.uploadEvent, dismiss the dialog, tell the optional DialogClickListener and report to
 * ASMProbeHelp. The three maps are kept by reference, not copied.
 */
package com.obtaren.easdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.StartActivityUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.Map;

/**
 * The picture-and-text dialog: a picture, a title, a text and one button; a close button under them.
 * title, content and buttonMiddle are maps with "text" (and "defaultText", "alignmentType", "clickEvent").
 */
public class HybridDialog extends BaseDialog<HybridDialog> {
    private final Context context;
    private final String activityId;
    private final Bitmap bitmap;
    private final Map<String, Object> title;
    private final Map<String, Object> content;
    private final Map<String, Object> buttonMiddle;
    /**
     * May be null; every callback checks it before use.
     */
    private final DialogManager.DialogClickListener listener;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;
    private TextView closeView;

    public HybridDialog(Activity context, String activityId, Bitmap bitmap, Map<String, Object> title, Map<String, Object> content,
                        Map<String, Object> buttonMiddle, DialogManager.DialogClickListener listener) {
        super(context);
        this.context = context;
        this.activityId = activityId;
        this.bitmap = bitmap;
        this.title = title;
        this.content = content;
        this.buttonMiddle = buttonMiddle;
        this.listener = listener;
    }

    /**
     * Shared factory for the four text rows. It sets the size in sp and one text colour, with 16
     * dp side padding and 8 dp top and bottom padding via BaseDialog's dp2px.
     */
    private TextView text(int sizeSp, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(gravity);
        view.setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
        return view;
    }

    @Override
    public View onCreateView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        layout.addView(imageView);
        // The order of the children fixes the layout from top to bottom: picture, title, content,
        // button, close.
        titleView = text(18, Gravity.CENTER);
        layout.addView(titleView);
        contentView = text(15, Gravity.CENTER);
        layout.addView(contentView);
        buttonView = text(16, Gravity.CENTER);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setBackgroundColor(Color.parseColor("#E53935"));
        // Full width, with a fixed 44 dp height and 16 dp side margins.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(44));
        buttonParams.setMargins(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
        layout.addView(buttonView, buttonParams);
        closeView = text(14, Gravity.CENTER);
        closeView.setText("关闭");
        layout.addView(closeView);
        return layout;
    }

    /**
     * Chooses what a row shows. If text contains DialogManager.textSubstr and defaultText is
     * non-empty, defaultText wins; otherwise text goes through DialogManager.deleteReplaceText.
     * The map must be non-null and its values must be Strings, or the cast throws
     * ClassCastException.
     */
    private static String shownText(Map<String, Object> map) {
        String text = (String) map.get("text");
        String defaultText = (String) map.get("defaultText");
        if (text != null && text.contains(DialogManager.textSubstr) && defaultText != null && !defaultText.isEmpty()) {
            return defaultText;
        }
        return DialogManager.deleteReplaceText(text);
    }

    @Override
    public void setUiBeforShow() {
        // Counted as an impression (type 1) before any view is filled.
        CommonUtils.uploadEvent("$impDialog", 1, activityId, null);
        imageView.setImageBitmap(bitmap);
        titleView.setText(shownText(title));
        contentView.setText(shownText(content));
        // text() already centred the content. Only "left" or "right" moves it, and any other value
        // keeps it centred. The title ignores alignmentType.
        if ("left".equals(content.get("alignmentType"))) {
            contentView.setGravity(Gravity.LEFT);
        } else if ("right".equals(content.get("alignmentType"))) {
            contentView.setGravity(Gravity.RIGHT);
        }
        // Captured as final so the click reports the same label that was shown; here the raw text
        // is used, not shownText.
        final String buttonText = (String) buttonMiddle.get("text");
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.uploadEvent("$clickDialog", 6, activityId, buttonText);
                dismiss();
                // Read at click time rather than at setup, so a change to the map is seen by the
                // next click.
                String clickEvent = (String) buttonMiddle.get("clickEvent");
                // A true result counts as a target. The listener is told before the activity
                // starts, and nothing starts when the result is false.
                boolean hasTarget = CommonUtils.checkStrInvalid(clickEvent);
                if (listener != null) {
                    listener.onDialogClick(activityId, hasTarget);
                }
                if (hasTarget) {
                    StartActivityUtils.startActivity(context, clickEvent);
                }
                // Wrapped so that a Throwable from the probe cannot break a click that has already
                // dismissed the dialog.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close path reports type 3 and never looks at any click target.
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
