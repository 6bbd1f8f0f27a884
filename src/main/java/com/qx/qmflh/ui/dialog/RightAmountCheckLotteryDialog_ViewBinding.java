/*
 * Connects each view field of RightAmountCheckLotteryDialog to its view in an inflated layout and
 * later releases them. The constructor looks up all fifteen ids in source and stores them on the
 * target. unbind clears the target reference first and then every field, and it may be called only
 * once.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qx.qmflh.R;

public class RightAmountCheckLotteryDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; it is null after unbind, which is how a second unbind is detected.
     */
    private RightAmountCheckLotteryDialog target;

    /**
     * Each lookup requires the view to exist with the given type; the quoted field name only
     * labels the field in the exception thrown when a lookup fails.
     */
    @UiThread
    public RightAmountCheckLotteryDialog_ViewBinding(RightAmountCheckLotteryDialog target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.llCountDownBox = Utils.findRequiredViewAsType(source, R.id.ll_count_down_box, "field 'llCountDownBox'", LinearLayout.class);
        target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FrameLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlBuyBox = Utils.findRequiredViewAsType(source, R.id.rl_buy_box, "field 'rlBuyBox'", RelativeLayout.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.imgBuyBg = Utils.findRequiredViewAsType(source, R.id.img_buy_bg, "field 'imgBuyBg'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.lottieAnimationViewVipRenew = Utils.findRequiredViewAsType(source, R.id.lottie_lottery_vip_renew, "field 'lottieAnimationViewVipRenew'", LottieAnimationView.class);
        target.lottieAnimationViewVipBuy = Utils.findRequiredViewAsType(source, R.id.lottie_lottery_vip_buy, "field 'lottieAnimationViewVipBuy'", LottieAnimationView.class);
        target.lottieAnimationViewBuy = Utils.findRequiredViewAsType(source, R.id.lottie_lottery_buy, "field 'lottieAnimationViewBuy'", LottieAnimationView.class);
        target.llLottieBox = Utils.findRequiredViewAsType(source, R.id.ll_lottie_box, "field 'llLottieBox'", LinearLayout.class);
        target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    }

    /**
     * Throws IllegalStateException on a repeated call. Nulling the fields drops the dialog's hold
     * on the views, so any later use of them in the dialog finds null.
     */
    @Override
    @CallSuper
    public void unbind() {
        RightAmountCheckLotteryDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.llCountDownBox = null;
        target.flResult = null;
        target.tvContent = null;
        target.rlBuyBox = null;
        target.tvBuy = null;
        target.imgBuyBg = null;
        target.tvTag = null;
        target.lottieAnimationViewVipRenew = null;
        target.lottieAnimationViewVipBuy = null;
        target.lottieAnimationViewBuy = null;
        target.llLottieBox = null;
        target.tvHours = null;
        target.tvMinute = null;
        target.tvSecond = null;
    }
}
