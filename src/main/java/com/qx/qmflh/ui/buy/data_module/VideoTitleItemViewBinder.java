/*
 * Renders the video title row, which needs no item data: onCreateViewHolder inflates the layout
 * and onBindViewHolder has nothing to set.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class VideoTitleItemViewBinder extends ItemViewBinder<VideoTitleItem, VideoTitleItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_video_title_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Empty because VideoTitleItem carries no fields to show.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoTitleItem item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps no view references, so no ButterKnife binding is made.
         */
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
