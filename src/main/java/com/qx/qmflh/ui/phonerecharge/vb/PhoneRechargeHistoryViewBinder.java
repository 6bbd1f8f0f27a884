package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxItemClickListener;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeHistoryInfoBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One number recharged before, with its province and carrier; a tap hands it to the listener.
 */
public class PhoneRechargeHistoryViewBinder extends ItemViewBinder<RechargeHistoryInfoBean, PhoneRechargeHistoryViewBinder.ViewHolder> {

    private final QxItemClickListener<RechargeHistoryInfoBean> listener;

    public PhoneRechargeHistoryViewBinder(QxItemClickListener<RechargeHistoryInfoBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_phone_recharge_history, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeHistoryInfoBean bean) {
        holder.phone.setText(StringUtils.formatPhoneNumber(bean.associatePhone));
        // Null parts become empty strings so Java concatenation never prints "null". For example,
        // province "P" with a null carrier gives "P", and both null give "".
        holder.area.setText((bean.provinceName == null ? "" : bean.provinceName)
                + (bean.carrierName == null ? "" : bean.carrierName));
        // The listener is re-bound on every bind so the tap carries this row's bean, not a
        // recycled one.
        holder.itemView.setOnClickListener(v -> onHistoryClick(bean, v));
    }

    private void onHistoryClick(RechargeHistoryInfoBean bean, View view) {
        // Every tap is reported, including a tap on the number already entered.
        listener.onItemClick(bean);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phone;
        final TextView area;

        ViewHolder(View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.tv_history_phone);
            area = itemView.findViewById(R.id.tv_history_area);
        }
    }
}
