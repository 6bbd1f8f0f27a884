/*
 * Shows a tips dialog whose wording, button style and left-button behavior depend on the type
 * passed in with a deduction amount and a listener. The view fields are filled by initBind, so
 * initData, which reads them to pick texts and attach the three click handlers, needs that binding
 * to have run first. The left button reports confirm only for UNLOCK and LOCKED_CURRENT, the right
 * button reports cancel, and the close icon only dismisses. Each click is also passed to
 * ASMProbeHelp.trackViewOnClick.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

public class FreeZoneAdvanceTipsDialog extends BaseDialogFragment {


    private Context context;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.bt_left)
    TextView btLeft;
    @BindView(R.id.bt_right)
    TextView btRight;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_third)
    TextView tvThird;

    private QxDialogListener listener;
    private int type;
    /**
     * Amount shown in the deduction line. That line is visible only for UNLOCK, and only when this
     * value is above zero.
     */
    private double deDuctPrice;
    //未解锁
    public static final int UNLOCK = 0;
    //已锁定 自身限制
    public static final int LOCKED_CURRENT = 1;
    //已锁定 非自身限制
    public static final int LOCKED_NOT_CURRENT = 2;
    //已过期
    public static final int OVER_TIME = 3;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public FreeZoneAdvanceTipsDialog() {
    }

    public FreeZoneAdvanceTipsDialog(@NonNull Context context, int type, double deDuctPrice, QxDialogListener listener) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.deDuctPrice = deDuctPrice;
    }


    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_advance_tips;
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected void initWindow(Window window) {
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
            //设置对话框大小
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置位置
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void initData() {
        // Any type other than the four constants leaves the left button with its layout text and
        // background, yet the click handlers below are still attached.
        if (type == UNLOCK) {
            if (deDuctPrice > 0) {
                tvDikou.setVisibility(View.VISIBLE);
                // For example 5.0 becomes "扣除5元待领取返现金", while 5.5 keeps its fraction.
                tvDikou.setText("扣除" + formatFundNum(deDuctPrice) + "元待领取返现金");
            } else {
                tvDikou.setVisibility(View.GONE);
            }
            btLeft.setText("领取补贴，0元购商品");
            btLeft.setBackgroundResource(R.drawable.shape_dialog_free_advance_tips_solid_bt);
            changeTxtColor("1.查看商品详情后，须返回本领取补贴。");
            tvThird.setTextColor(Color.parseColor("#FC4F39"));
        } else if (type == LOCKED_CURRENT) {
            btLeft.setText("已领补贴，去使用");
            btLeft.setBackgroundResource(R.drawable.shape_dialog_free_advance_tips_solid_bt);
        } else if (type == LOCKED_NOT_CURRENT) {
            btLeft.setText("已领取，请勿重新参与");
            btLeft.setBackgroundResource(R.drawable.shape_dialog_free_advance_tips_gray_bt);
        } else if (type == OVER_TIME) {
            btLeft.setText("本日活动已结束");
            btLeft.setBackgroundResource(R.drawable.shape_dialog_free_advance_tips_gray_bt);
        }
        btLeft.setOnClickListener(this::onLeftButtonClick);
        btRight.setOnClickListener(this::onRightButtonClick);
        imgClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * 左边按钮点击事件
     */
    private void onLeftButtonClick(View view) {
        // For LOCKED_NOT_CURRENT and OVER_TIME the grey button neither notifies the listener nor
        // closes the dialog; only the tracking call below runs.
        if (type == UNLOCK || type == LOCKED_CURRENT) {
            listener.confirm(null);
            closeDialog();
        }
        try {
            // Any Throwable from tracking is swallowed, so it cannot break the click handling that
            // has already run.
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {}

    }

    /**
     * 右边按钮点击事件
     */
    private void onRightButtonClick(View view) {
        // Cancel is reported before dismissing, so the listener runs while the dialog is still
        // showing.
        listener.cancel();
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {}

    }

    private void changeTxtColor(String showText) {
        // The colored span runs from the first "返回" to the end of the text. Text without "返回"
        // would give -1 here and setSpan would throw, so the argument must contain it.
        int startPosition = showText.indexOf("返回");
        SpannableStringBuilder showTextBuilder = new SpannableStringBuilder(showText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC4F39"));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the same color.
        showTextBuilder.setSpan(colorSpan, startPosition, showText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFirst.setText(showTextBuilder);
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * 关闭按钮点击事件
     */
    private void onCloseClick(View view) {
        // The close icon dismisses without notifying the listener.
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {}

    }

    /**
     * 小数点后全为零时按整数显示
     */
    private String formatFundNum(double doubleNum) {
        // String.valueOf gives Java's text for the double, for example "12.0", "12.5", or for
        // large values "1.0E7".
        final String sourceStr = String.valueOf(doubleNum);
        if (!TextUtils.isEmpty(sourceStr)) {
            // split takes a regex, so the dot is escaped. "12.0" splits into "12" and "0" and
            // returns "12", while "1.0E7" keeps its full text because its fraction part is "0E7".
            final String[] splitResult = sourceStr.split("\\.");
            if (splitResult.length > 1) {
                final String afterPoint = splitResult[1];
                if (afterPoint.equals("000")) {
                    return splitResult[0];
                } else if (afterPoint.equals("00")) {
                    return splitResult[0];
                } else if (afterPoint.equals("0")) {
                    return splitResult[0];
                }
            }
        }
        // Strings without a dot, or with any other fraction, are returned unchanged.
        return sourceStr;
    }

}
