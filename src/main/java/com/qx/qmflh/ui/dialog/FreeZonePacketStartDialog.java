/*
 * Plays a packet-opening Lottie animation, reveals the total and, when days is positive, a
 * packet-count row, then counts down and closes itself. initData positions the text box and
 * attaches an update listener to the animation. The first frame at or past half progress, while
 * the box is GONE, reveals the text and starts a one-second RxJava timer on the main thread.
 * closeDialog and onDismiss share the timer's Disposable; both dispose and clear it, so the timer
 * cannot fire into a closed dialog.
 */
package com.qx.qmflh.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.app.utils.ScreenUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 免费专区红包开启弹窗
 */
public class FreeZonePacketStartDialog extends BaseDialogFragment {

    @BindView(R.id.use)
    TextView use;
    @BindView(R.id.packet_num)
    TextView num;
    @BindView(R.id.lottie_lottery)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.ll_text_box)
    LinearLayout llTextBox;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;

    private Disposable mDisposable;
    private Context context;
    /**
     * Shown with a yuan suffix; days decides whether the button row and the packet count appear.
     */
    private double total;
    private int days;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public FreeZonePacketStartDialog() {
    }

    public FreeZonePacketStartDialog(@NonNull Context context, double total, int days) {
        this.context = context;
        this.total = total;
        this.days = days;
    }

    /**
     * Runs on every animation frame. The animated value is converted to a float through its string
     * form, and values below 0.5 do nothing. The reveal and the timer start happen only while the
     * box is still GONE; since the box is made VISIBLE here, later frames skip them.
     */
    private void showTextOnProgress(RelativeLayout.LayoutParams layoutParams, ValueAnimator animation) {
        float value = Float.valueOf(animation.getAnimatedValue() + "");
        if (value >= 0.5) {
            if (llTextBox.getVisibility() == android.view.View.GONE) {
                llTextBox.setVisibility(android.view.View.VISIBLE);
                if (days > 0) {
                    // When days > 0, the button row is shown and topMargin is set on the params
                    // captured in initData. On a 1920-px-high screen, 220*1920/1334 is 316 in
                    // integer division, before half the animation height and 16dp are added.
                    ll_button.setVisibility(android.view.View.VISIBLE);
                    // topMargin = 220/1334 of the screen height + half the animation height + 16dp
                    layoutParams.topMargin = 220 * ScreenUtil.getScreenHeight(context.getResources()) / 1334
                            + lottieAnimationView.getHeight() / 2 + ScreenUtil.dpToPx(16f);
                    num.setText("共计" + days + "个红包");
                } else {
                    // A days value of 0 or less hides the row and leaves num untouched.
                    ll_button.setVisibility(android.view.View.GONE);
                }
                // intervalRange(1, 4, 0, 1, SECONDS) emits 1, 2, 3 and 4 at 0 s, 1 s, 2 s and 3 s,
                // so the label reads 3s, 2s, 1s and 0s. Completion, about three seconds after the
                // reveal, closes the dialog.
                mDisposable = Flowable.intervalRange(1, 4, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::updateCountdown)
                        .doOnComplete(this::onCountdownFinish)
                        .subscribe();
            }
        }
    }

    /**
     * Closing through closeDialog disposes the countdown first; failures in the tracking call are
     * swallowed.
     */
    private void onUseClick(android.view.View v) {
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable t) {}
    }

    /**
     * Disposing and nulling before close() stops the timer from emitting after the dialog goes
     * away. The null check makes a repeated call harmless.
     */
    private void closeDialog() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        close();
    }

    private void updateCountdown(Long time) throws Exception {
        use.setText(getBtText(time));
    }

    /**
     * Called when the timer completes; after resetting the label it takes the same close path as a
     * tap.
     */
    private void onCountdownFinish() throws Exception {
        use.setText("去开启");
        closeDialog();
    }

    /**
     * The remaining seconds are 4 minus the emitted tick: tick 1 gives 3 and tick 4 gives 0.
     */
    private String getBtText(long time) {
        return String.format(Locale.CHINA, "去开启 (%1$ds)", 4 - time);
    }

    @Override
    protected void initBind(android.view.View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // Puts the text box 220/1334 of the screen height from the top, e.g. 316 px on a 1920-px
        // screen. This reads context, which only the argument constructor sets.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTextBox.getLayoutParams();
        layoutParams.setMargins(0, 220 * ScreenUtil.getScreenHeight(context.getResources()) / 1334, 0, 0);
        llTextBox.setLayoutParams(layoutParams);

        // getBtText(3) yields 4 - 3 = 1, so the label reads 1s until the first tick replaces it
        // with 3s.
        use.setText(getBtText(3));
        tvTotal.setText(total + "元");

        // These params are captured once and later changed inside showTextOnProgress.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll_button.getLayoutParams();
        lottieAnimationView.addAnimatorUpdateListener(animation -> showTextOnProgress(layoutParams1, animation));
        // The end callback only calls super, so the end of the animation does nothing here; only
        // the countdown or a tap closes the dialog.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        use.setOnClickListener(v -> onUseClick(v));
    }

    @Override
    protected void initWindow(android.view.Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);

        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Also disposes the timer when the dialog is dismissed by any path other than closeDialog.
     */
    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_packet_start;
    }
}
