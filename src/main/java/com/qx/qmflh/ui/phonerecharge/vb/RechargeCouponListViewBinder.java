/*
 * Shows each OrderVoucherBean as a coupon row in a multitype list. onCreateViewHolder inflates the
 * row, and onBindViewHolder fills in the deduction text and the check mark. A tap on the row sends
 * the bean to the listener given to the constructor. Which coupon is selected comes from the
 * bean's isSelect flag; this class only shows that flag and never sets it.
 */
package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxItemClickListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.OrderVoucherBean;

import me.drakeet.multitype.ItemViewBinder;

public class RechargeCouponListViewBinder extends ItemViewBinder<OrderVoucherBean, RechargeCouponListViewBinder.ViewHolder> {
    private QxItemClickListener<OrderVoucherBean> itemClickListener;

    public RechargeCouponListViewBinder(QxItemClickListener<OrderVoucherBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The listener runs first, then the click is tracked. Any Throwable from tracking is
     * swallowed, so a failure there can't undo or break the selection callback.
     */
    private void onCouponClick(OrderVoucherBean bean, View view) {
        itemClickListener.onItemClick(bean);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderVoucherBean bean) {
        // A bean with id 0 is shown as the "no coupon" option; any other id shows the deduct
        // amount followed by the voucher suffix.
        holder.tvDeduct.setText(bean.getId() == 0 ? "不使用代金券" : bean.getDeductAmount() + " 元代金券");
        // GONE, not INVISIBLE, so an unselected row keeps no space for the check mark.
        holder.imgChecked.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);

        // Item点击
        holder.itemView.setOnClickListener(v -> onCouponClick(bean, v));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coupon_list_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The two fields are filled by ButterKnife.bind in the constructor through the matching
     * generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_deduct)
        TextView tvDeduct;
        @BindView(R.id.img_checked)
        ImageView imgChecked;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
