/*
 * Binds one red packet per row of the free-zone list, keyed by the packet's status code. The
 * status picks the background image and which of the amount, unit, time and countdown views are
 * shown. The row's day label comes from its adapter position. Tapping a row with status 2 asks
 * FreeZoneHelper to open the packet, and status 2 rows also shake whenever they are attached to
 * the window. Every click is reported to ASMProbeHelp.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneOpenPacketDataBean;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRedPacket;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;
import com.qx.qmflh.ui.view.NonStopCountDownView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 免费专区红包列表
 */
public class FreeZoneRedPackageViewBinder extends ItemViewBinder<FreeZoneRedPacket, FreeZoneRedPackageViewBinder.ViewHolder> {

    private Context context;

    /**
     * Overwritten on every bind, so it holds the countdown of the most recently bound item, not of
     * any particular row.
     */
    private long countdown;//倒计时剩余时间

    public FreeZoneRedPackageViewBinder(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_free_zone_red_package, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Drops a fraction made only of zeros from the decimal text of a double. For example, 5.0
     * becomes "5.0" and then "5", while 5.5 stays "5.5". Scientific notation such as "1.0E7"
     * splits into "1" and "0E7", so it is kept as is.
     */
    private String formatAmount(double number) {
        String value = String.valueOf(number);
        if (!TextUtils.isEmpty(value)) {
            String[] split = value.split("\\.");

            if (split.length > 1 && (split[1].equals("000") || split[1].equals("00") || split[1].equals("0"))) {
                value = split[0];
            }
        }
        return value;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FreeZoneRedPacket model) {
        //2可拆开，3已失效，4倒计时
        int status = model.getStatus();
        String amount = formatAmount(model.getAmount());
        countdown = model.getCountdown();
        // getPosition gives the zero-based adapter position, so the first row reads 第1天 and the
        // third reads 第3天.
        holder.tvDays.setText("第" + (getPosition(holder) + 1) + "天");
        // Every branch sets each view whose visibility it changes, because recycled holders keep
        // the state of whatever item they showed before.
        switch (status) {
            // Status 1 uses the "get" background and shows the amount with its unit, hiding the
            // time and countdown views.
            case 1:
                holder.ivBg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_free_zone_red_package_get));
                holder.tvMoney.setVisibility(View.VISIBLE);
                holder.tvMoney.setText(amount);
                holder.moneyUnit.setVisibility(View.VISIBLE);
                holder.countdownView.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                break;
            case 2:
                holder.ivBg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_free_zone_red_package));
                holder.ivBg.setVisibility(View.VISIBLE);
                holder.tvMoney.setVisibility(View.GONE);
                holder.moneyUnit.setVisibility(View.GONE);
                holder.countdownView.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                break;
            case 3:
                holder.ivBg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_free_zone_red_package_invalid));
                holder.tvMoney.setVisibility(View.VISIBLE);
                holder.moneyUnit.setVisibility(View.VISIBLE);
                holder.tvMoney.setText(amount);
                holder.countdownView.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                break;
            case 4:
                holder.ivBg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_free_zone_red_package));
                holder.tvMoney.setVisibility(View.GONE);
                holder.moneyUnit.setVisibility(View.GONE);
                holder.countdownView.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.VISIBLE);
                // This writes a static field on NonStopCountDownView, so the value is shared by
                // the whole class rather than set on this holder's countdownView.
                NonStopCountDownView.remainTime = countdown;
                break;
            // Any status outside 1 to 4 falls back to the plain packet background with all text
            // views hidden.
            default:
                holder.ivBg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_free_zone_red_package));
                holder.tvMoney.setVisibility(View.GONE);
                holder.moneyUnit.setVisibility(View.GONE);
                holder.countdownView.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                break;
        }
        //红包点击事件
        holder.itemView.setOnClickListener(view -> {
            // The lambda captures this bind's status, so a tap acts on the item last bound to this
            // holder.
            onButtonClick(status, view);
        });
        // 只有可拆开的红包才执行抖动效果，先移除复用时旧的监听
        if (holder.itemView.getTag() != null) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        // Stops any shake left over from a status 2 item that this recycled holder showed earlier.
        if (status != 2) {
            holder.ivBg.clearAnimation();
        }
        // The shake starts on attach rather than at bind time, so it restarts each time the row
        // scrolls back onto the screen.
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 可拆开
                if (status == 2) {
                    startShake(holder.ivBg);// 添加抖动
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        holder.itemView.addOnAttachStateChangeListener(listener);
        // Stored so the next bind of this holder can find and remove this listener.
        holder.itemView.setTag(listener);
    }

    /**
     * Only status 2 starts the open request. Every status, including 2, still reaches the click
     * tracking below.
     */
    private void onButtonClick(int status, View v) {
        // The context is cast to Activity here, so a binder built with a non-Activity context
        // throws ClassCastException on the first tap of an openable packet.
        if (status == 2) {
            // 拆红包
            FreeZoneHelper.getInstance().openPacket(((Activity) context), new FreeZoneHelper.FreeZoneOpenPacketListener() {
                @Override
                public void onPacketOpened(FreeZoneOpenPacketDataBean dataBean) {
                    // Both outcomes post the same event code 8, so listeners refresh the same way
                    // after the packet opens or the rights are fetched.
                    EventBusUtils.post(new EventMessage<>(8));
                }

                @Override
                public void onRightsFetched() {
                    EventBusUtils.post(new EventMessage<>(8));
                }
            });
        }
        // The catch of Throwable keeps a tracking failure from breaking the click.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 红包抖动动画
     */
    private void startShake(View v) {
        // Rotates about the point at the horizontal center and bottom edge of the view, with 10
        // degrees as the peak angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        // With one cycle, the sine-shaped interpolator takes the angle 0 → 10 → 0 → −10 → 0 over
        // each 400 ms run. Together with the infinite repeat, this gives a continuous sway.
        rotateAnimation.setInterpolator(new CycleInterpolator(1.0f));
        //无限重复
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(400L);
        v.setAnimation(rotateAnimation);
        rotateAnimation.start();

    }

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewHolder_ViewBinding class
     * when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;//红包背景图
        @BindView(R.id.tv_money)
        TextView tvMoney;//金额
        @BindView(R.id.tv_money_unit)
        TextView moneyUnit;//金额单位
        @BindView(R.id.tv_time)
        TextView tvTime;//时间
        @BindView(R.id.tv_red_packet_countdown)
        NonStopCountDownView countdownView;//倒计时
        @BindView(R.id.days)
        TextView tvDays;//第几天

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
