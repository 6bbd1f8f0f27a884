/*
 * Shows the subsidy dialog: a Lottie animation sized to the screen width plays, and when it ends
 * the result area appears and a countdown on the use button runs until the dialog closes itself.
 * The button and the countdown both close through closeDialog. closeDialog stops the countdown,
 * closes the dialog and posts an EventMessage built with 10 through EventBusUtils. A dismissal by
 * any other path only stops the countdown in onDismiss and posts nothing.
 */
package com.qx.qmflh.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.app.utils.ScreenUtil;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 领取补贴
 */
public class FreeZoneGetAdvanceRightsDialog extends BaseDialogFragment {


    private Context context;
    @BindView(R.id.fl_result)
    FrameLayout flResult;
    @BindView(R.id.tv_bt_text)
    TextView tvBtText;
    @BindView(R.id.lottie_lottery)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.ll_lottie_box)
    LinearLayout llLottieBox;

    /**
     * Countdown subscription. It is set at animation end and reset to null on each disposal, so a
     * later dispose is skipped.
     */
    private Disposable mDisposable;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public FreeZoneGetAdvanceRightsDialog() {
    }

    public FreeZoneGetAdvanceRightsDialog(@NonNull Context context) {
        this.context = context;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_get_advance_rights;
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
        // Until the animation ends the label reads "去使用 (1s)", since 4 - 3 = 1.
        tvBtText.setText(getBtText(3));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context.getResources());
        // Multiplying the width by 850 before dividing by 750 keeps the 750:850 ratio without
        // losing integer precision; for example, 720 gives 816.
        lp.height = ScreenUtil.getScreenWidth(context.getResources()) * 850 / 750;
        lottieAnimationView.setLayoutParams(lp);

        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llLottieBox.setVisibility(View.GONE);
                flResult.setVisibility(View.VISIBLE);
                // 倒计时结束后自动关闭
                mDisposable = Flowable.intervalRange(1, 4, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            // Values 1 to 4 arrive one second apart, starting at once, giving
                            // labels from 3s down to 0s. They are observed on the main thread
                            // because the timer emits on another thread.
                            tvBtText.setText(getBtText(aLong));
                        })
                        .doOnComplete(() -> {
                            // Completion after the fourth value closes the dialog and posts the
                            // event about three seconds after the animation ends.
                            tvBtText.setText("去使用");
                            closeDialog();
                        })
                        .subscribe();
            }
        });

        flBuy.setOnClickListener(this::onBuyClick);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDisposable != null) {
            // Stops the countdown for dismissals that skip closeDialog; no event is posted on this
            // path.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 使用按钮点击事件
     */
    private void onBuyClick(View view) {
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {}

    }

    private void closeDialog() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        close();
        // The event is posted after close on each closeDialog call, whether it comes from the
        // button or the countdown.
        EventBusUtils.post(new EventMessage(10));
    }

    private String getBtText(long time) {
        // For example, a value of 2 leaves 2 seconds, giving "去使用 (2s)".
        long surplus = 4 - time;
        return String.format(Locale.CHINA, "去使用 (%1$ds)", surplus);
    }

}
