/*
 * Shows one rule text as a titled block of lines in a MultiType list. Each bind clears the
 * container, splits the string on newlines and inflates one text row per piece, using the inflater
 * saved in the holder. A binder built with showWarning set to true also changes the title and
 * removes the container's background.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class CouponDetailRuleViewBinder extends ItemViewBinder<String, CouponDetailRuleViewBinder.ViewHolder> {


    /**
     * Fixed for each binder instance; the no-argument constructor leaves it false.
     */
    private boolean showWarning = false;

    public CouponDetailRuleViewBinder(boolean showWarning) {
        this.showWarning = showWarning;
    }

    public CouponDetailRuleViewBinder() {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_rule_container)
        LinearLayout llRuleContainer;
        @BindView(R.id.tv_rule_title)
        TextView tvRuleTitle;

        /**
         * Kept from onCreateViewHolder so that rows can be inflated during bind.
         */
        LayoutInflater inflater;


        ViewHolder(View itemView, LayoutInflater inflater) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.inflater = inflater;
        }

        public TextView createRuleView() {
            // Inflated with no parent, so the layout's own root layout params are dropped. addView
            // then gives the row the container's default params.
            @SuppressLint("InflateParams") TextView textView = (TextView) inflater.inflate(R.layout.item_coupon_rule, null);
            return textView;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String data) {
        // Applied only when true; otherwise the title and background come from the layout. Every
        // bind of one instance takes the same branch, so a recycled row is never left with mixed
        // styling.
        if (showWarning) {
            holder.tvRuleTitle.setText("温馨提示");
            holder.llRuleContainer.setBackground(null);
        }

        //先移除子view
        holder.llRuleContainer.removeAllViews();
        // Text with no newline becomes a single row. For example, "a\nb" splits into the two rows
        // "a" and "b". split drops trailing empty pieces, so "a\n" gives only one row.
        if (!data.contains("\n")) {
            addRuleLine(holder, data);
            return;
        }

        String[] split = data.split("\\n");
        for (String str : split) {
            addRuleLine(holder, str);
        }
    }

    private void addRuleLine(ViewHolder holder, String str) {
        TextView textView = holder.createRuleView();
        textView.setText(str);
        holder.llRuleContainer.addView(textView);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_coupon_rule_list, parent, false), inflater);
    }
}
