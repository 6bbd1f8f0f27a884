/*
 * Builds a text dialog with a title, a body and one or two buttons, configured by maps passed to
 * the eight-argument constructor. The flyco BaseDialog framework calls onCreateView to inflate the
 * layout and keep its four text views, then setUiBeforShow to fill and style them, so the views
 * exist before any styling happens. Each button click reports a $clickDialog event, dismisses the
 * dialog, may open the button's clickEvent target, and then notifies the DialogManager listener
 * through clickEvent. setUiBeforShow also reports an impression each time it runs.
 */
package com.obtaren.easdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.R;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.StartActivityUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.Map;

public class CustomTextDialog extends BaseDialog<ImageDialog> {
    private static final String TAG = "CustomTextDialog";
    private Context context;
    private String activityId;
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView leftButtonTextView;
    private TextView rightButtonTextView;
    /**
     * Button maps are read for their "text" and "clickEvent" entries, cast to String; which of the
     * three are null decides the button layout in setUiBeforShow.
     */
    private Map<String, Object> leftButtonBean;
    private Map<String, Object> middleButtonBean;
    private Map<String, Object> rightButtonBean;
    /**
     * Read for "text" and "defaultText", and content also for "alignmentType"; every value is cast
     * to String.
     */
    private Map<String, Object> title;
    private Map<String, Object> content;
    private DialogManager.DialogClickListener listener;

    /**
     * Passes straight to BaseDialog and assigns none of the fields above.
     */
    public CustomTextDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, canceledOnTouchOutside);
    }

    public CustomTextDialog(Context context, String activityId, Map<String, Object> title, Map<String, Object> content,
                            Map<String, Object> leftButtonBean, Map<String, Object> middleButtonBean,
                            Map<String, Object> rightButtonBean, DialogManager.DialogClickListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.title = title;
        this.leftButtonBean = leftButtonBean;
        this.middleButtonBean = middleButtonBean;
        this.rightButtonBean = rightButtonBean;
        this.activityId = activityId;
        this.listener = listener;
    }

    /**
     * Applies the shared button text size and colour, and sets margins from px values converted
     * with CommonUtils.px2dip. The caller picks the side margins, so a lone button gets 40 on both
     * sides and a pair gets 40 outside and 20 between. The cast requires the view's parent to be a
     * LinearLayout, otherwise it throws ClassCastException.
     */
    private void buttonStyle(final TextView textView, int px_right, int px_left) {
        textView.setTextSize(CommonUtils.px2dip(context, 56));
        textView.setTextColor(Color.parseColor("#3A3A3A"));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.height = dp2px(48);
        params.rightMargin = CommonUtils.px2dip(context, px_right);
        params.leftMargin = CommonUtils.px2dip(context, px_left);
        params.topMargin = CommonUtils.px2dip(context, 80);
        params.bottomMargin = CommonUtils.px2dip(context, 40);
        textView.setLayoutParams(params);
    }

    /**
     * Reports the click with code 4 and the button label, then dismisses. If
     * CommonUtils.checkStrInvalid accepts the clickEvent string, the listener is told a target was
     * opened (isClickButton true) before the target is started; otherwise the listener gets false
     * and nothing is started.
     */
    private void clickButtonLeft(String text) {
        CommonUtils.uploadEvent("$clickDialog", 4, activityId, text);
        // Dismissing first means the dialog is already closing before any target activity is
        // started.
        dismiss();
        if (CommonUtils.checkStrInvalid((String) leftButtonBean.get("clickEvent"))) {
            clickEvent(false, true);
            StartActivityUtils.startActivity(context, (String) leftButtonBean.get("clickEvent"));
        } else {
            clickEvent(false, false);
        }
    }

    /**
     * Same flow as the left button, using the middle map and code 6.
     */
    private void clickButtonMiddle(String text) {
        CommonUtils.uploadEvent("$clickDialog", 6, activityId, text);
        dismiss();
        if (CommonUtils.checkStrInvalid((String) middleButtonBean.get("clickEvent"))) {
            clickEvent(false, true);
            StartActivityUtils.startActivity(context, (String) middleButtonBean.get("clickEvent"));
        } else {
            clickEvent(false, false);
        }
    }

    /**
     * Same flow as the left button, using the right map and code 5.
     */
    private void clickButtonRight(String text) {
        CommonUtils.uploadEvent("$clickDialog", 5, activityId, text);
        dismiss();
        if (CommonUtils.checkStrInvalid((String) rightButtonBean.get("clickEvent"))) {
            clickEvent(false, true);
            StartActivityUtils.startActivity(context, (String) rightButtonBean.get("clickEvent"));
        } else {
            clickEvent(false, false);
        }
    }

    /**
     * isClose true leads to onDialogClose, otherwise onDialogClick with isClickButton; with a null
     * listener nothing happens. Every call in this class passes isClose false.
     */
    private void clickEvent(boolean isClose, boolean isClickButton) {
        if (null != listener && isClose) {
            listener.onDialogClose(activityId);
        } else if (null != listener) {
            listener.onDialogClick(activityId, isClickButton);
        }
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(context, R.layout.ea_dialog_text_view, null);
        titleTextView = inflate.findViewById(R.id.ad_title);
        contentTextView = inflate.findViewById(R.id.ad_content);
        leftButtonTextView = inflate.findViewById(R.id.left_button);
        // No view is kept for a middle button; a lone middle button is shown in the left view.
        rightButtonTextView = inflate.findViewById(R.id.right_button);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        LogUtils.d(TAG, "title = " + title.get("text") + "; content = " + content.get("text"));
        // Title text containing the prefix "${event." is replaced by defaultText when that is
        // non-empty. For example, text "Hi ${event.name}" with defaultText "Hi" shows "Hi"; with
        // no usable default the raw text is shown. A null text throws NullPointerException here.
        String titleText = (String) title.get("text");
        String titleDefaultText = (String) title.get("defaultText");
        if (titleText.indexOf("${event.") != -1 && titleDefaultText != null && !titleDefaultText.isEmpty()) {
            titleText = titleDefaultText;
        }
        // Content text follows the same placeholder rule as the title.
        String contentText = (String) content.get("text");
        final String contentDefaultText = (String) content.get("defaultText");
        if (contentText.indexOf("${event.") != -1 && contentDefaultText != null && !contentDefaultText.isEmpty()) {
            contentText = contentDefaultText;
        }
        // Reports the impression with code 1 before any view is filled.
        CommonUtils.uploadEvent("$impDialog", 1, activityId, null);
        titleTextView.setText(titleText);
        titleTextView.setTextColor(Color.parseColor("#333333"));
        titleTextView.setTextSize(CommonUtils.px2dip(context, 58));
        // Content margins are given in px and converted with px2dip, like the button margins.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentTextView.getLayoutParams();
        params.rightMargin = CommonUtils.px2dip(context, 30);
        params.leftMargin = CommonUtils.px2dip(context, 40);
        params.topMargin = CommonUtils.px2dip(context, 20);
        contentTextView.setLayoutParams(params);
        contentTextView.setText(contentText);
        contentTextView.setTextColor(Color.parseColor("#333333"));
        contentTextView.setTextSize(CommonUtils.px2dip(context, 48));
        // Centre is the default. An alignmentType of "left" or "right" overrides it, any other
        // value keeps centre, and a missing alignmentType throws NullPointerException.
        contentTextView.setGravity(Gravity.CENTER);//文本居中
        if (((String) content.get("alignmentType")).equals("left")) {
            contentTextView.setGravity(Gravity.LEFT);
        } else if (((String) content.get("alignmentType")).equals("right")) {
            contentTextView.setGravity(Gravity.RIGHT);
        }
        // Only two layouts are handled: the middle button alone, shown in the left view with the
        // right view hidden, or left plus right with no middle. Any other combination leaves both
        // button views with their XML state and no click listener.
        if (middleButtonBean != null && leftButtonBean == null && rightButtonBean == null) {
            rightButtonTextView.setVisibility(View.GONE);
            buttonStyle(leftButtonTextView, 40, 40);
            final String finalBtnText = (String) middleButtonBean.get("text");
            leftButtonTextView.setText(finalBtnText);
            leftButtonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i(TAG, "click event");
                    clickButtonMiddle(finalBtnText);
                    // Tracking runs after the click is handled, and any Throwable it raises is
                    // discarded.
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    }catch (Throwable e){}
                }
            });
        } else if (middleButtonBean == null && leftButtonBean != null && rightButtonBean != null) {
            // Outer margins of 40 and an inner margin of 20 give the pair a narrower gap between
            // the two buttons.
            buttonStyle(leftButtonTextView, 20, 40);
            buttonStyle(rightButtonTextView, 40, 20);
            final String finalBtnText2 = (String) rightButtonBean.get("text");
            rightButtonTextView.setText(finalBtnText2);
            rightButtonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickButtonRight(finalBtnText2);
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    }catch (Throwable e){}
                }
            });
            final String finalBtnText1 = (String) leftButtonBean.get("text");
            leftButtonTextView.setText(finalBtnText1);
            leftButtonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickButtonLeft(finalBtnText1);
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    }catch (Throwable e){}
                }
            });
        }
    }
}
