package com.qx.qmflh.ui.phonerecharge.vb;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxItemClickListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeProductTypeBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One product type tab (fast bill, traffic, slow bill); the checked tab is highlighted and a tap
 * on another tab reports it to the listener.
 */
public class PhoneProductTypeViewBinder extends ItemViewBinder<RechargeProductTypeBean, PhoneProductTypeViewBinder.ViewHolder> {

    private final QxItemClickListener<RechargeProductTypeBean> listener;

    public PhoneProductTypeViewBinder(QxItemClickListener<RechargeProductTypeBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_phone_product_type, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeProductTypeBean bean) {
        holder.desc.setText(bean.productTypeDesc);
        // The checked tab is red (#FC4F39) and the others dark grey (#333333). Colour is set on
        // every bind because holders are recycled.
        holder.desc.setTextColor(Color.parseColor(bean.checked ? "#FC4F39" : "#333333"));
        holder.mark.setText(bean.mark);
        // Visibility is reset on every bind. A null or empty mark hides the badge so a recycled
        // tab never shows an old or blank one.
        holder.mark.setVisibility(TextUtils.isEmpty(bean.mark) ? View.GONE : View.VISIBLE);
        // The listener is bound again on every bind so it always captures this row's bean.
        holder.itemView.setOnClickListener(v -> onTypeClick(bean, v));
    }

    private void onTypeClick(RechargeProductTypeBean bean, View view) {
        // A tap on the already checked tab is not reported, so re-selecting it does not reload
        // products. The tap is still tracked.
        if (!bean.checked) {
            listener.onItemClick(bean);
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView desc;
        final TextView mark;

        ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.tv_type_desc);
            mark = itemView.findViewById(R.id.tv_type_mark);
        }
    }
}
