/*
 * Renders the top block of the phone-recharge screen: a phone-number input with hint and tips, a
 * delivery-speed title, and an optional activity card with a countdown. onBindViewHolder wires the
 * input, the clear button and the card to a PhoneRechargeTopInfoBean. It writes the user's input
 * back into that bean and reports input, focus and activity selection through
 * PhoneRechargeTopListener. The countdown state lives in binder fields, so one binder runs at most
 * one countdown at a time. startCountDown disposes any earlier interval, and the attach listener
 * from onCreateViewHolder pauses the countdown on detach and restarts it from the stored deadline
 * on reattach.
 */
package com.qx.qmflh.ui.phonerecharge.vb;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.DateUtils;
import com.qx.base.utils.ImageUtil;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeTopInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeActivityInfoBean;
import com.qx.qmflh.ui.view.QxEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

/**
 * <pre>
 *      desc   :手机充值顶部布局
 * </pre>
 */
public class PhoneRechargeTopViewBinder extends ItemViewBinder<PhoneRechargeTopInfoBean, PhoneRechargeTopViewBinder.ViewHolder> {

    private Context context;
    /**
     * The running interval subscription. It is null before the first start and after a detach has
     * paused it.
     */
    private Disposable countdownDisposable = null;
    /**
     * Seconds the current interval counts down from. It is -1 until an activity is bound, then set
     * from the bean or from the time left on reattach.
     */
    private int countDownSeconds = -1;
    /**
     * True from a detach that disposed the interval until the next startCountDown.
     */
    private boolean countdownPaused = false;
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, fixed when a countdown starts and used
     * to work out the time left after reattach.
     */
    private long countdownEndAt = 0L;
    /**
     * The view the current countdown writes to; the attach listener acts only on this view, so
     * detaching another view leaves the countdown running.
     */
    private TextView countdownTarget;

    private PhoneRechargeTopListener listener;

    public PhoneRechargeTopViewBinder(Context context, PhoneRechargeTopListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void onClearClick(PhoneRechargeTopInfoBean bean, ViewHolder holder, View v) {
        // Clearing goes through updateRechargeAccount with an empty string, so the field, tips,
        // hint and listener update exactly as they do for typed input.
        updateRechargeAccount(bean, "", holder);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    private void onActivityClick(PhoneRechargeTopInfoBean bean, ViewHolder holder, View v) {
        // Selection is one-way: once isSelect is true, further clicks are only reported, and
        // nothing in this class sets it back to false.
        if (bean.isSelect) {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
            return;
        }
        bean.isSelect = true;
        holder.viewActBg.setBackgroundResource(R.drawable.shape_phone_recharge_act_checked_bg);
        // The card already shows the checked background when the listener is told. The right tip
        // is refreshed only when both activityInfo and mobileInfo are present.
        listener.onActivitySelected(bean.activityInfo);
        if (bean.activityInfo != null && bean.mobileInfo != null) {
            updateRightTips(holder.tvRightTips, bean);
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    /**
     * value is the tick index from Observable.interval, which starts at 0 one second after the
     * start. With 10 seconds, the ticks at 1 to 10 seconds show 10 down to 1, after the bind has
     * already shown 10. Ticks that arrive once the subscription is disposed or cleared are
     * dropped.
     */
    private void onCountDownTick(TextView target, Long value) throws Exception {
        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
            return;
        }
        int second = (int) (countDownSeconds - value);
        setCountDownText(target, second);
    }

    private void updateRechargeAccount(PhoneRechargeTopInfoBean bean, String oldValue, ViewHolder holder) {
        // Trims the raw input, stores it on the bean and writes it back formatted; the tips and
        // the hint all read bean.rechargeAccount.
        bean.rechargeAccount = StringUtils.trim(oldValue);
        String tempValue = bean.rechargeAccount;
        holder.etPhone.setText(StringUtils.formatPhoneNumber(tempValue));
        // Only an account of exactly 11 characters shows the tips. Any other length hides them and
        // empties their text, so an old carrier line or warning does not linger.
        if (bean.rechargeAccount.length() == 11) {
            holder.tvLeftTips.setVisibility(View.VISIBLE);
            holder.tvRightTips.setVisibility(View.VISIBLE);
        } else {
            holder.tvLeftTips.setVisibility(View.INVISIBLE);
            holder.tvRightTips.setVisibility(View.INVISIBLE);
            holder.tvLeftTips.setText("");
            holder.tvRightTips.setText("");
        }
        // The listener hears every change, including a clear to an empty string.
        listener.onAccountChanged(bean.rechargeAccount);
        holder.tvHint.setVisibility(TextUtils.isEmpty(bean.rechargeAccount) ? View.VISIBLE : View.GONE);
    }

    private void setCountDownText(TextView textView, int countValue) {
        // The list is read at indices 0 to 3 as days, hours, minutes and seconds, so second2Array
        // must return at least four entries.
        List arrays = DateUtils.second2Array(countValue, true);
        String format = String.format(Locale.CHINA, "活动：%1$s天%2$s小时%3$s分%4$s秒", arrays.get(0), arrays.get(1), arrays.get(2), arrays.get(3));
        textView.setText(format);
    }

    private void updateLeftTips(TextView textView, PhoneRechargeTopInfoBean bean) {
        // Leaves the view untouched unless the account has exactly 11 characters. Then errorTips
        // wins in red; otherwise the province and carrier from mobileInfo show in grey, with a
        // suffix when isFirstRecharge; otherwise a red prompt asks for a valid number.
        if (TextUtils.isEmpty(bean.rechargeAccount) || bean.rechargeAccount.length() != 11) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.errorTips)) {
            textView.setTextColor(Color.parseColor("#FC4F39"));
            textView.setText(bean.errorTips);
        } else if (bean.mobileInfo != null) {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setText(bean.mobileInfo.provinceName + bean.mobileInfo.carrierName);
            if (bean.isFirstRecharge) {
                textView.append("(非常用号码)");
            }
        } else {
            textView.setTextColor(Color.parseColor("#FC4F39"));
            textView.setText("*请输入正确的手机号码");
        }
    }

    private void updateRightTips(TextView textView, PhoneRechargeTopInfoBean bean) {
        // The warning shows only when the activity is selected and the trimmed 11-character
        // account differs from activityInfo.availableMobile; in every other case the view is GONE.
        if (bean.isSelect
                && bean.activityInfo != null
                && !TextUtils.equals(StringUtils.trim(bean.rechargeAccount), bean.activityInfo.availableMobile)
                && !TextUtils.isEmpty(bean.rechargeAccount)
                && bean.rechargeAccount.length() == 11) {
            textView.setText("*非注册手机号，不享优惠");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void startCountDown(TextView targetView) {
        // Disposing first keeps at most one interval alive, so rebinding does not leave two
        // countdowns writing to the text.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        countdownPaused = false;
        countdownTarget = targetView;
        // The deadline is fixed before subscribing, so time spent detached still counts when the
        // countdown resumes.
        countdownEndAt = SystemClock.elapsedRealtime() + countDownSeconds * 1000L;
        // Ticks are delivered on the main thread through observeOn, where setting text is allowed.
        // take limits them to countDownSeconds emissions, so a count of 0 emits none.
        countdownDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .take(countDownSeconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onCountDownTick(targetView, value));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhoneRechargeTopInfoBean bean) {
        // An empty account leaves whatever text the field already has.
        if (!TextUtils.isEmpty(bean.rechargeAccount)) {
            holder.etPhone.setText(StringUtils.formatPhoneNumber(bean.rechargeAccount));
        }
        // Replaced on each bind and capturing this bean and holder, so edits land in the bean
        // currently shown.
        holder.etPhone.setEditTextListener(new QxEditText.QxEditTextListener() {
            @Override
            public void onInputChanged(String value) {
                updateRechargeAccount(bean, value, holder);
            }

            @Override
            public void onFocusChanged(boolean isFocused) {
                listener.onInputFocusChanged(isFocused, holder.inputBox, holder.etPhone);
                // Focus is always passed to the listener, but the box switches between the
                // top-rounded and fully rounded backgrounds only when the bean has history.
                if (!bean.hasHistory) {
                    return;
                }
                if (isFocused) {
                    holder.inputBox.setBackgroundResource(R.drawable.shape_white_top_circle_20);
                } else {
                    holder.inputBox.setBackgroundResource(R.drawable.shape_white_circle_20);
                }
            }
        });
        holder.imgDelete.setOnClickListener(v -> onClearClick(bean, holder, v));
        holder.tvFastTitle.setText(bean.fastListIsEmpty ? "48小时内到账.超低价" : "快速到账");
        holder.viewActBg.setBackgroundResource(bean.isSelect ?
                R.drawable.shape_phone_recharge_act_checked_bg :
                R.drawable.shape_phone_recharge_act_unchecked_bg);
        holder.viewActBg.setOnClickListener(v -> onActivityClick(bean, holder, v));
        updateLeftTips(holder.tvLeftTips, bean);
        updateRightTips(holder.tvRightTips, bean);
        if (bean.activityInfo != null) {
            // countDown is divided by 1000 with integer division, for example 90500 becomes 90
            // seconds. The first text is set here, and the interval then takes over.
            countDownSeconds = bean.activityInfo.countDown / 1000;
            holder.viewActBg.setVisibility(View.VISIBLE);
            setCountDownText(holder.tvCountDown, countDownSeconds);
            holder.tvAmount.setText(StringUtils.clearNumber(bean.activityInfo.face));
            String activityDescFormat = "仅售：%1$s元+%2$s礼金";
            String activityDesc = String.format(Locale.CHINA,
                    activityDescFormat,
                    StringUtils.clearNumber(bean.activityInfo.salePrice),
                    StringUtils.clearNumber(bean.activityInfo.deductAmount));
            holder.tvActDesc.setText(activityDesc);
            ImageUtil.loadHttpImg(bean.activityInfo.activityImageUrl, holder.imgAct);
            startCountDown(holder.tvCountDown);
        } else {
            holder.viewActBg.setVisibility(View.GONE);
        }
        // As in updateRechargeAccount, the hint shows only while the account is empty.
        holder.tvHint.setVisibility(TextUtils.isEmpty(bean.rechargeAccount) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_phone_recharge_top, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvCountDown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Resumes from the time left, as the countdown also ran while detached.
                if (countdownPaused && v == countdownTarget) {
                    // For example, a deadline 60 s after the start and a 20 s detach gives 40. A
                    // deadline already passed clamps to 0, so the restarted interval emits
                    // nothing.
                    countDownSeconds = (int) Math.max(0, (countdownEndAt - SystemClock.elapsedRealtime()) / 1000);
                    setCountDownText((TextView) v, countDownSeconds);
                    startCountDown((TextView) v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Pauses only a running countdown on the current target; detaching another view,
                // or a countdown that has already stopped, changes nothing.
                if (v == countdownTarget && countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                    countdownDisposable = null;
                    countdownPaused = true;
                }
            }
        });
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_input)
        QxEditText etPhone;
        @BindView(R.id.tv_hint)
        TextView tvHint;
        @BindView(R.id.tv_fast_title)
        TextView tvFastTitle;
        @BindView(R.id.tv_left_tips)
        TextView tvLeftTips;
        @BindView(R.id.tv_right_tips)
        TextView tvRightTips;
        @BindView(R.id.cl_input_box)
        ConstraintLayout inputBox;
        @BindView(R.id.tv_act_count_down)
        TextView tvCountDown;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_act_desc)
        TextView tvActDesc;
        @BindView(R.id.img_act)
        ImageView imgAct;
        @BindView(R.id.view_act_bg)
        ConstraintLayout viewActBg;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks passed in the constructor: focus changes on the input with its box and field,
     * every change of the trimmed account, and the activity chosen by a click on the card.
     */
    public interface PhoneRechargeTopListener {
        void onInputFocusChanged(boolean isFocused, View parentView, QxEditText editText);

        void onAccountChanged(String value);

        void onActivitySelected(RechargeActivityInfoBean bean);
    }
}
