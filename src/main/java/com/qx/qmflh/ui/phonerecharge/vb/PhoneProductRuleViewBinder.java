package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeProductRuleBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the usage guide of the selected product under the product list.
 */
public class PhoneProductRuleViewBinder extends ItemViewBinder<RechargeProductRuleBean, PhoneProductRuleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_phone_product_rule, parent, false));
    }

    /**
     * Only the rule text is shown. There is no click handling, and a null content shows as empty
     * text.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeProductRuleBean bean) {
        holder.text.setText(bean.content);
    }

    /**
     * The rule view is looked up once when the holder is created, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_rule_content);
        }
    }
}
