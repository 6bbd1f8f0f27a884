/*
 * Shows a buyer's avatar in a multitype list row. onCreateViewHolder inflates
 * item_free_zone_buyer_head, and onBindViewHolder loads the bean's head URL into the row's root
 * view through ImageUtil.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.base.utils.ImageUtil;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.leader.vb.UserHeadBeans;
import com.qx.qmflh.ui.view.RoundImageView;

import me.drakeet.multitype.ItemViewBinder;

public class FreeZoneBuyerHeadViewBinder extends ItemViewBinder<UserHeadBeans, FreeZoneBuyerHeadViewBinder.HeadViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull HeadViewHolder holder, @NonNull UserHeadBeans beans) {
        String url = beans.getHead_url();
        // The cast requires the root of item_free_zone_buyer_head to be a RoundImageView; any
        // other root type makes binding throw ClassCastException.
        ImageUtil.loadHttpImg(url, (RoundImageView) holder.itemView, R.mipmap.icon_error_default);
    }

    @NonNull
    @Override
    protected HeadViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_free_zone_buyer_head, parent, false);
        return new HeadViewHolder(root);
    }

    /**
     * The holder keeps no view fields, so binding works on itemView directly.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
