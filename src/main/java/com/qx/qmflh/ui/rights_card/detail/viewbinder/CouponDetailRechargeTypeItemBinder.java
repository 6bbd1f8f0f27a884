/*
 * Renders one CouponRechargeDetailTypeBean as a selectable recharge type chip in a MultiType list.
 * onCreateViewHolder inflates the row, and onBindViewHolder sets the type text, the availability
 * overlay and the selected styling from the bean. Taps go through handleClick, which passes
 * enabled items to the optional QxItemClickListener and then reports the click for tracking. It
 * uses the product card's checked and unchecked backgrounds, applied to the text view itself
 * rather than to a container.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxItemClickListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailTypeBean;

import me.drakeet.multitype.ItemViewBinder;

public class CouponDetailRechargeTypeItemBinder extends ItemViewBinder<CouponRechargeDetailTypeBean, CouponDetailRechargeTypeItemBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_coupon_recharge_type, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponRechargeDetailTypeBean item) {
        // The click handler is reset on each bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(v -> handleClick(item, v));


        holder.rlNotSupport.setVisibility(item.enable ? View.GONE : View.VISIBLE);


        holder.tvType.setText(item.rechargeType);
        // Both branches set the background and the text color, so a recycled row carries nothing
        // over from an earlier selection state.
        if (item.isSelect) {
            holder.tvType.setBackgroundResource(R.drawable.shape_coupon_recharge_product_checked_bg);
            holder.tvType.setTextColor(Color.parseColor("#FF6041"));

        } else {
            holder.tvType.setBackgroundResource(R.drawable.shape_coupon_recharge_product_bg);
            holder.tvType.setTextColor(Color.parseColor("#333333"));

        }
    }

    /**
     * Null until setItemClickListener is called; while it is null, taps are only tracked.
     */
    private QxItemClickListener<CouponRechargeDetailTypeBean> itemClickListener;

    private void handleClick(CouponRechargeDetailTypeBean item, View view) {

        if (itemClickListener != null && item.enable) {
            itemClickListener.onItemClick(item);

        }
        // Throwables from tracking are ignored so that a probe failure never interrupts the click.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.rl_not_support)
        RelativeLayout rlNotSupport;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(QxItemClickListener<CouponRechargeDetailTypeBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
