package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeProductTitleBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the tips of the current product type as a title above its products.
 */
public class PhoneProductTitleViewBinder extends ItemViewBinder<RechargeProductTitleBean, PhoneProductTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_phone_product_title, parent, false));
    }

    /**
     * The bean's title field carries the tips of the current type. A null title shows as empty
     * text.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeProductTitleBean bean) {
        holder.text.setText(bean.title);
    }

    /**
     * The title view is found once per holder, so recycled rows only update text on bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_product_title);
        }
    }
}
