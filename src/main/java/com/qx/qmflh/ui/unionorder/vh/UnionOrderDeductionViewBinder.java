/*
 * Item binder for the deduction row: it inflates item_union_order_deduction and writes the
 * deduction text into an amount label and a description label.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderDeductionViewBinder extends ItemViewBinder<UnionOrderDeduction, UnionOrderDeductionViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UnionOrderDeduction item) {
        // Both labels are written only for non-empty text; with null or empty text nothing is set.
        // For "5" the amount label reads 5 followed by the yuan sign, and the description places 5
        // inside its fixed text.
        if (!TextUtils.isEmpty(item.getdeductionString())) {
            holder.tvDikou.setText(item.getdeductionString() + "元");
            holder.tvDikouDesc.setText("可用" + item.getdeductionString() + "礼金抵扣：");
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.item_union_order_deduction, viewGroup, false);
        return new ViewHolder(root);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dikou)
        TextView tvDikou;
        @BindView(R.id.dikou_desc)
        TextView tvDikouDesc;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
