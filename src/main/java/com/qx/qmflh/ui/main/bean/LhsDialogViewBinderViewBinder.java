/*
 * Shows each LhsFormDialogBean as a row in a multitype RecyclerView list, putting its value in
 * tv_content and handing that value to the QxItemClickListener when the row is tapped. ViewHolder
 * binds its text view through ButterKnife when it is created. Each click is also passed to
 * ASMProbeHelp for click tracking.
 */
package com.qx.qmflh.ui.main.bean;

import android.text.TextUtils;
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

import me.drakeet.multitype.ItemViewBinder;

public class LhsDialogViewBinderViewBinder extends ItemViewBinder<LhsFormDialogBean, LhsDialogViewBinderViewBinder.ViewHolder> {
    private QxItemClickListener<String> listener;

    public LhsDialogViewBinderViewBinder(QxItemClickListener<String> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected LhsDialogViewBinderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_lhs_dialog_view_binder, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The listener gets only the item's value, not its key; a null listener just skips the
     * callback.
     */
    private void handleItemClick(LhsFormDialogBean item, View view) {
        if (listener != null) {
            listener.onItemClick(item.value);
        }
        // Any Throwable from tracking is swallowed, so a tracking failure cannot interrupt the
        // click after the listener has run.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull LhsDialogViewBinderViewBinder.ViewHolder holder, @NonNull LhsFormDialogBean item) {
        // A null or empty value skips setText, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(item.value)) {
            holder.content.setText(item.value);
        }
        // The click handler is set again on every bind, so it always captures the item now shown
        // in this holder.
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(item, view);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView content;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
