package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeFlowProductBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Header of one traffic group: its name and tips; the group's products follow as their own item.
 */
public class PhoneFlowTypeViewBinder extends ItemViewBinder<PhoneRechargeFlowProductBean, PhoneFlowTypeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_phone_flow_type, parent, false));
    }

    /**
     * The bean's fields are read directly. A null name or tip shows as empty text, and the row has
     * no click listener, so the header cannot be selected.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhoneRechargeFlowProductBean bean) {
        holder.name.setText(bean.name);
        holder.tips.setText(bean.tips);
    }

    /**
     * Both views are looked up once per holder, so binding a recycled header does no view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView tips;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_flow_name);
            tips = itemView.findViewById(R.id.tv_flow_tips);
        }
    }
}
