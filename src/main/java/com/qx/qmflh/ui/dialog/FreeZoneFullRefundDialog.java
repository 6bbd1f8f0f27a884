/*
 * Shows a full-screen dialog where a Lottie animation, sized to the screen width, plays first.
 * When the animation ends, its box is hidden, the result area is shown, and a countdown on the
 * order button runs until the dialog closes itself. The countdown subscription is kept in
 * mDisposable and disposed both in closeDialog and in onDismiss, so it cannot update text or close
 * the dialog again after the dialog is gone. The order button closes early through the same
 * closeDialog path.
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
import com.qx.app.utils.ScreenUtil;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 购物返弹框
 */
public class FreeZoneFullRefundDialog extends BaseDialogFragment {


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
     * Holds the countdown started at animation end. It is null before the countdown starts and
     * after each disposal, so repeated dispose calls are skipped.
     */
    private Disposable mDisposable;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public FreeZoneFullRefundDialog() {
    }

    public FreeZoneFullRefundDialog(@NonNull Context context) {
        this.context = context;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_full_refund;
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
        // getBtText(3) gives "去下单 (1s)", the text shown while the animation plays.
        tvBtText.setText(getBtText(3));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context.getResources());
        // Height keeps a 750:850 ratio to width, and multiplying first keeps integer precision.
        // For example, width 1080 gives 1080 * 850 / 750 = 1224.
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
                            // intervalRange(1, 4, 0, 1s) emits 1, 2, 3 and 4 at 0, 1, 2 and 3
                            // seconds, so the label reads 3s, 2s, 1s, then 0s. observeOn moves
                            // these updates from the timer thread to the main thread.
                            tvBtText.setText(getBtText(aLong));
                        })
                        .doOnComplete(() -> {
                            // Completion follows the last value, so the dialog closes about three
                            // seconds after the animation ends.
                            tvBtText.setText("去下单");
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
            // Disposing here covers dismissals that do not go through closeDialog, so the timer
            // cannot touch the views afterward.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 下单按钮点击事件
     */
    private void onBuyClick(View view) {
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {}

    }

    private void closeDialog() {
        // The countdown is stopped before close so its completion cannot call close a second time.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        close();
    }

    private String getBtText(long time) {
        // Remaining seconds are 4 minus the emitted value; for example, 1 gives "去下单 (3s)".
        long surplus = 4 - time;
        return String.format(Locale.CHINA, "去下单 (%1$ds)", surplus);
    }

}
