/*
 * Renders one CouponInfoBean as a selectable recharge product card in a MultiType list and passes
 * taps on enabled cards to a listener. onCreateViewHolder inflates the card layout.
 * onBindViewHolder writes the item's texts, its availability overlay and its selected or
 * unselected styling. A tap goes through handleClick, which checks both the listener and the
 * item's enable flag before calling back. The binder never changes isSelect, so the styling
 * changes only when isSelect is changed elsewhere and the row is bound again.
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
import com.qx.base.log.QxLog;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;

import me.drakeet.multitype.ItemViewBinder;

public class CouponDetailRechargeProductItemBinder  extends ItemViewBinder<CouponInfoBean, CouponDetailRechargeProductItemBinder.ViewHolder> {

    /**
     * The generated binding class assigns these fields directly, so they must keep these names and
     * stay non-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_product_type)
        TextView tvType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_face_unit)
        TextView tvFaceUnit;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.rl_item_container)
        RelativeLayout rlItemContainer;
        @BindView(R.id.rl_not_support)
        RelativeLayout rlNotSupport;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponInfoBean item) {
        // The click handler is replaced on every bind, so a recycled row always reports the item
        // it currently shows.
        holder.itemView.setOnClickListener(v-> handleClick(item, v));


        // A disabled item keeps its normal content and also shows the not-supported overlay. Taps
        // on it still reach handleClick but are not passed on.
        holder.rlNotSupport.setVisibility(item.enable ? View.GONE : View.VISIBLE);

        holder.tvTag.setText("礼金抵扣¥"+item.discountAmount);
        holder.tvType.setText(item.shortTitle);
        // Activity type 15 shows a price of 0 and hides the deduction tag that was just filled in.
        // Any other type shows the string form of settlePrice and makes the tag visible again.
        if (item.activityType == 15) {
            holder.tvPrice.setText("0");
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setText(item.settlePrice + "");
            holder.tvTag.setVisibility(View.VISIBLE);
        }
        holder.tvOldPrice.setText("原价 ¥"+item.officialPrice);
        // Both branches set the background and all four text colors, so a recycled holder never
        // keeps the styling of its previous item.
        if (item.isSelect) {
            holder.rlItemContainer.setBackgroundResource(R.drawable.shape_coupon_recharge_product_checked_bg);
            holder.tvType.setTextColor(Color.parseColor("#FF6041"));
            holder.tvPrice.setTextColor(Color.parseColor("#FF6041"));
            holder.tvOldPrice.setTextColor(Color.parseColor("#FF6041"));
            holder.tvFaceUnit.setTextColor(Color.parseColor("#FF6041"));

        } else {
            holder.rlItemContainer.setBackgroundResource(R.drawable.shape_coupon_recharge_product_bg);
            holder.tvType.setTextColor(Color.parseColor("#333333"));
            holder.tvPrice.setTextColor(Color.parseColor("#000000"));
            holder.tvOldPrice.setTextColor(Color.parseColor("#999999"));
            holder.tvFaceUnit.setTextColor(Color.parseColor("#000000"));
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_coupon_recharge_product, parent, false));
    }

    /**
     * This field is public and can also be set through setProductItemListener. While it is null,
     * taps are only logged and tracked.
     */
    public ProductItemListener productItemListener = null;

    /**
     * Logs the enable flag, passes enabled items to the listener, then reports the click to the
     * probe helper. Any Throwable from the probe is swallowed so that tracking cannot break the
     * tap handling.
     */
    private void handleClick(CouponInfoBean item, View view) {
        QxLog.d("pqy", "1___" + item.enable);
        if (productItemListener != null && item.enable) {
            productItemListener.onProductClick(item);

        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    public void setProductItemListener(ProductItemListener productItemListener) {
        this.productItemListener = productItemListener;
    }

    public interface ProductItemListener {
        void onProductClick(CouponInfoBean item);
    }
}
