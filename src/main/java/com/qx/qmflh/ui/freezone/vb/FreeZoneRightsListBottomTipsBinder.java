/*
 * Shows the tips line at the bottom of the free-zone rights list. Each FreeZoneRightsTipsInfo item
 * inflates its own row and copies its tips field into the row's single text view.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsTipsInfo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 权益列表底部提示
 */
public class FreeZoneRightsListBottomTipsBinder extends ItemViewBinder<FreeZoneRightsTipsInfo, FreeZoneRightsListBottomTipsBinder.ViewHolder> {

    private Context context;

    public FreeZoneRightsListBottomTipsBinder(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_free_zone_rights_list_bottom_tips, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FreeZoneRightsTipsInfo model) {
        // The text is set on every bind, so a recycled holder always shows the current item's
        // tips.
        holder.tvTips.setText(model.tips);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tips)
        TextView tvTips;//权益底部提示

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
