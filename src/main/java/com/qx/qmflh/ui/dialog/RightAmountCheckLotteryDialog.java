/*
 * Shows a lottery result in a full-screen dialog, chosen by the reward type in a
 * RightDialogInfoBean and worded from a DictRightsAmountCheck. initData picks one of three Lottie
 * views and sets the content, button text, URL and tag for that reward type. It then either waits
 * for that animation to end or calls showLotteryResult at once. showLotteryResult starts a
 * one-second countdown that fills the hour, minute and second views and lays out the buy button.
 * Tapping the buy box closes the dialog and opens the chosen URL. The countdown Disposable lives
 * in subscribe and is disposed on close, on dismissal and when the count reaches one.
 */
package com.qx.qmflh.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.base.utils.DateUtils;
import com.qx.app.utils.ScreenUtil;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.qmflh.manager.dictionary.beans.DictRightsAmountCheck;
import com.qx.qmflh.manager.order.bean.RightDialogInfoBean;
import com.qx.app.utils.AppRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RightAmountCheckLotteryDialog extends BaseDialogFragment {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_count_down_box)
    LinearLayout llCountDownBox;
    @BindView(R.id.fl_result)
    FrameLayout flResult;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_buy_box)
    RelativeLayout rlBuyBox;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.img_buy_bg)
    ImageView imgBuyBg;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.lottie_lottery_vip_renew)
    LottieAnimationView lottieAnimationViewVipRenew;
    @BindView(R.id.lottie_lottery_vip_buy)
    LottieAnimationView lottieAnimationViewVipBuy;
    @BindView(R.id.lottie_lottery_buy)
    LottieAnimationView lottieAnimationViewBuy;
    @BindView(R.id.ll_lottie_box)
    LinearLayout llLottieBox;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    /**
     * Used for screen width, image loading and animation loading; set by the three-argument
     * constructor or, after recreation, from getActivity() in initData.
     */
    private Context context;
    /**
     * These four values are set in initData by reward type; they stay empty when rewardType is
     * none of 2, 3 or 4, so the result then shows empty text and the click passes an empty URL.
     */
    private String content = "";
    private String buttonText = "";
    private String tag = "";
    private String targetUrl = "";
    /**
     * Holds the Lottie view picked for the reward type; it stays null when no branch matches, and
     * initData then skips the animation.
     */
    private LottieAnimationView lottieAnimationView = null;

    /**
     * 倒计时
     */
    private Disposable subscribe = null;
    /**
     * When this or its lotteryResult is null, initData returns early without showing anything or
     * wiring the click.
     */
    private DictRightsAmountCheck dictionary;

    /**
     * Argument keys under which the constructor stores data and dictionary, so initData can read
     * them back after the fragment is recreated.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_DICTIONARY = "dictionary";

    private RightDialogInfoBean data;
    private Disposable mDisposable;

    /**
     * Used by the framework when it recreates the dialog; initData then reads the values back from
     * the arguments.
     */
    public RightAmountCheckLotteryDialog() {
    }

    /**
     * Keeps the values in fields for immediate use and also writes them into the arguments Bundle,
     * which needs both bean types to be Serializable.
     */
    public RightAmountCheckLotteryDialog(Context context, RightDialogInfoBean data, DictRightsAmountCheck dictionary) {
        this.context = context;
        this.data = data;
        this.dictionary = dictionary;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_DATA, data);
        arguments.putSerializable(ARG_DICTIONARY, dictionary);
        setArguments(arguments);
    }

    /**
     * Stops the countdown and dismisses before routing to targetUrl; the click report comes last,
     * and any Throwable from it is swallowed so it cannot undo the navigation.
     */
    private void onBuyClick(View view) {
        closeDialog();
        AppRouter.openUrl(targetUrl);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Runs on the main thread once per second with aLong counting up from 0, so the remaining time
     * is _second - aLong. For example, with _second = 5 the ticks show 5, 4, 3, 2, 1, and the tick
     * showing 1 disposes the timer; the guard drops any tick once subscribe has been cleared.
     */
    private void onCountdownTick(int _second, Long aLong) throws Exception {
        if (subscribe != null && !subscribe.isDisposed()) {
            int l = (int) (_second - aLong);
            // 显示倒计时文字
            List<String> list = DateUtils.second2Array(l);
            // The first three entries of the list are taken as hours, minutes and seconds, so it
            // must hold at least three.
            tvHours.setText(list.get(0));
            tvMinute.setText(list.get(1));
            tvSecond.setText(list.get(2));
            // take(second) makes 1 the last value reached, so this disposes on the final tick and
            // also clears subscribe.
            if (l <= 1) {
                if (subscribe != null) {
                    subscribe.dispose();
                    subscribe = null;
                }
            }
        }
    }

    /**
     * Stops the countdown held in subscribe, then closes.
     */
    private void closeDialog() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        dismiss();
    }

    /**
     * The parameters shadow the fields of the same name; both callers pass those fields.
     */
    private void showLotteryResult(String content, String buttonText, String tag) {

        // countdown is divided by 1000 and truncated, so 4500 gives 4 ticks; a value under 1000
        // gives 0 ticks, and the time views are never updated.
        int second = data.countdown / 1000;
        // The first tick comes after one second on the io scheduler, and observeOn moves every
        // tick to the main thread before it touches views. subscribe is assigned before any tick
        // can run here, because ticks are queued behind this main-thread call.
        subscribe = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .take(second)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            onCountdownTick(second, aLong);
                        }
                );

        // The button background is 53% of the screen width with a 242:50 ratio; for example, 1080
        // px gives 572 x 118 (572 * 50 / 242 = 118.18, truncated).
        int imgWidth = (int) (ScreenUtil.getScreenWidth(context.getResources()) * 0.53);
        Glide.with(context).load(R.drawable.ic_rights_check_result_bt_bg)
                .apply(new RequestOptions().override(imgWidth, imgWidth * 50 / 242))
                .into(imgBuyBg);

        // Switches from the animation area to the result area.
        rlBuyBox.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        tvBuy.setText(buttonText);
        llLottieBox.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        llCountDownBox.setVisibility(View.VISIBLE);
        tvBuy.setVisibility(View.VISIBLE);
        // The tag is shown and animated only when non-empty; otherwise tvTag keeps the visibility
        // the layout gave it.
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setText(tag);
            tvTag.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rights_tips_scale_anim);
            tvTag.startAnimation(animation);
        }
    }

    @Override
    protected void initBind(View rootView) {
        // Binds the @BindView fields to rootView; they stay null until this runs, and initData
        // reads them.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // A null data means the no-argument constructor was used, so the values come back from the
        // arguments and the activity takes the place of the context.
        if (data == null) {
            context = getActivity();
            data = (RightDialogInfoBean) getArguments().getSerializable(ARG_DATA);
            dictionary = (DictRightsAmountCheck) getArguments().getSerializable(ARG_DICTIONARY);
        }
        if (dictionary == null || dictionary.lotteryResult == null) {
            return;
        }

        // Reward types 3, 2 and 4 equal TYPE_BUY, TYPE_VIP_BUY and TYPE_VIP_RENEW in
        // RightsAmountDialog; each selects its own Lottie view and dictionary entry.
        if (data.rewardType == 3) {
            lottieAnimationView = lottieAnimationViewBuy;

            content = dictionary.lotteryResult.buy.content;
            buttonText = dictionary.lotteryResult.buy.bt;
            targetUrl = dictionary.lotteryResult.buy.targetUrl;
            tag = dictionary.lotteryResult.buy.btTips;
        } else if (data.rewardType == 2) {
            lottieAnimationView = lottieAnimationViewVipBuy;

            content = dictionary.lotteryResult.vipRecharge.content;
            buttonText = dictionary.lotteryResult.vipRecharge.bt;
            targetUrl = dictionary.lotteryResult.vipRecharge.targetUrl;
            tag = dictionary.lotteryResult.vipRecharge.btTips;
        } else if (data.rewardType == 4) {
            lottieAnimationView = lottieAnimationViewVipRenew;

            content = dictionary.lotteryResult.vipRenew.content;
            buttonText = dictionary.lotteryResult.vipRenew.bt;
            targetUrl = dictionary.lotteryResult.vipRenew.targetUrl;
            tag = dictionary.lotteryResult.vipRenew.btTips;
        }

        // If needPlayAnimation is set with an unmatched rewardType, lottieAnimationView is null
        // and the result is shown without the animation.
        if (data.needPlayAnimation && lottieAnimationView != null) {
            llLottieBox.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            // Sizes the animation to 76% of the screen width at a 572:570 ratio, so 1080 px gives
            // 820 x 817; the cast needs the view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lottieAnimationView.getLayoutParams();
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(context.getResources()) * 0.76);
            layoutParams.height = layoutParams.width * 570 / 572;
            lottieAnimationView.setLayoutParams(layoutParams);

            // The result is shown only from onAnimationEnd, so until the animation ends the result
            // area stays as the layout left it.
            lottieAnimationView.addAnimatorListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showLotteryResult(content, buttonText, tag);
                        }
                    }
            );

        } else {
            showLotteryResult(content, buttonText, tag);
        }

        // The buy box is wired after either path, so it responds during the animation too; the
        // early return above skips this wiring.
        rlBuyBox.setOnClickListener(view -> onBuyClick(view)
        );
    }

    @Override
    protected void initWindow(Window window) {
        // Makes the window transparent and full screen, so only the layout's content is drawn,
        // centred over the whole screen.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Disposes the countdown on any dismissal, including ones that bypass closeDialog, so no
        // tick updates views afterwards.
        super.onDismiss(dialog);
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rights_amount_check_lottery;
    }

}
