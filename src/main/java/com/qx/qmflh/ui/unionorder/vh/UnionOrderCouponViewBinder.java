/*
 * Item binder for the coupon row in a multitype list. It inflates item_union_order_coupon, shows
 * either the reduction amount or a no-coupon label, and sends clicks on the whole row to the
 * listener given in the constructor.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderCouponViewBinder extends ItemViewBinder<UnionOrderCoupon, UnionOrderCouponViewBinder.ViewHolder> {

    private Context context;
    private View.OnClickListener clickListener;

    public UnionOrderCouponViewBinder(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull UnionOrderCouponViewBinder.ViewHolder holder, @NonNull UnionOrderCoupon item) {
        // Only a positive amount counts as a coupon, so 0 or a negative value shows the no-coupon
        // text. StringUtils.clearNumber formats the double before it is placed between the fixed
        // prefix and the yuan suffix.
        if (item.getCouponNum() > 0) {
            holder.tvCoupon.setText("优惠券减" + StringUtils.clearNumber(item.getCouponNum()) + "元");
        } else {
            holder.tvCoupon.setText("不使用优惠券");
        }
        // The same listener is set again on every bind, so it cannot tell rows apart beyond the
        // clicked view it receives.
        holder.itemView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    protected UnionOrderCouponViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.item_union_order_coupon, viewGroup, false);
        return new ViewHolder(root);
    }


    /**
     * Holds the single label view, which ButterKnife injects in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_text)
        TextView tvCoupon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
