/*
 * Renders each brand entry as a selectable chip in a multi-type list: the row shows the brand
 * name, with highlight text colour and background when the bean is marked selected. Taps go to the
 * supplied item listener; this binder never changes selection itself, which
 * RightsChoosePopupWindow sets on its beans before showing.
 */
package com.qx.qmflh.ui.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxItemClickListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.bean.CouponBrandDataBean;

import me.drakeet.multitype.ItemViewBinder;

public class RightsCategoryChooseViewBinder extends ItemViewBinder<CouponBrandDataBean.BrandDataBean, RightsCategoryChooseViewBinder.ViewHolder> {

    private QxItemClickListener<CouponBrandDataBean.BrandDataBean> listener;
    private Context context;

    public RightsCategoryChooseViewBinder(QxItemClickListener<CouponBrandDataBean.BrandDataBean> listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RightsCategoryChooseViewBinder.ViewHolder holder, @NonNull CouponBrandDataBean.BrandDataBean data) {
        // Both branches set colour and background because recycled holders keep whatever the
        // previous item left.
        if (data.isSelected()) {
            holder.tvPhone.setTextColor(Color.parseColor("#FF6041"));
            holder.tvPhone.setBackground(context.getDrawable(R.drawable.bg_popup_rights_category_selected));
        } else {
            holder.tvPhone.setTextColor(Color.parseColor("#333333"));
            holder.tvPhone.setBackground(context.getDrawable(R.drawable.bg_popup_rights_category_unselected));

        }
        holder.tvPhone.setText(data.getBrandName());
        // A fresh listener on each bind makes the click report the bean currently shown in this
        // holder.
        holder.itemView.setOnClickListener(v -> onItemClicked(data, v));
    }

    private void onItemClicked(CouponBrandDataBean.BrandDataBean data, View v) {
        listener.onItemClick(data);
        // Tracking failures are ignored so they cannot disturb the click after the listener has
        // run.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    @NonNull
    @Override
    protected RightsCategoryChooseViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with the parent but without attaching gives the row its parent's layout params
        // and leaves adding it to RecyclerView.
        View root = inflater.inflate(R.layout.item_rights_category_choose, parent, false);
        return new RightsCategoryChooseViewBinder.ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvPhone;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
