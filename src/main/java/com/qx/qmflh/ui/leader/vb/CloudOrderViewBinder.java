/*
 * Binds the empty CloudOrderItem to a row inflated from item_cloud_list in a multitype
 * RecyclerView list. onCreateViewHolder inflates the row and wraps it in a holder.
 * onBindViewHolder only attaches a click handler, which opens the CloudOrder React page and then
 * reports the click to the tracking helper.
 */
package com.qx.qmflh.ui.leader.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;

public class CloudOrderViewBinder extends ItemViewBinder<CloudOrderItem, CloudOrderViewBinder.CloudOrderViewHolder> {

    @NonNull
    @Override
    protected CloudOrderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_cloud_list, parent, false);
        return new CloudOrderViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CloudOrderViewHolder holder, @NonNull CloudOrderItem cloudOrderItem) {
        // The route opens before tracking runs, and any Throwable from tracking is swallowed, so a
        // tracking failure cannot undo or block the navigation.
        holder.itemView.setOnClickListener(view -> {
            AppRouter.openReactPage("CloudOrder");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });
    }

    static class CloudOrderViewHolder extends RecyclerView.ViewHolder {

        CloudOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
