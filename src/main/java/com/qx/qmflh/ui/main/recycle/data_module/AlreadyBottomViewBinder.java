/*
 * ItemViewBinder that shows an AlreadyBottomItem with the item_already_bottom_item layout.
 * onCreateViewHolder inflates it without attaching it to the parent, because the RecyclerView
 * attaches holder views itself.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 已经到底部
 */
public class AlreadyBottomViewBinder extends ItemViewBinder<AlreadyBottomItem, AlreadyBottomViewBinder.AlreadyBottomViewHolder> {

    @NonNull
    @Override
    protected AlreadyBottomViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_already_bottom_item, viewGroup, false);
        return new AlreadyBottomViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AlreadyBottomViewHolder holder, @NonNull AlreadyBottomItem item) {

    }

    static class AlreadyBottomViewHolder extends RecyclerView.ViewHolder {

        AlreadyBottomViewHolder(View view) {
            super(view);
            // The holder declares no bound fields, so nothing is filled here.
            ButterKnife.bind(this, view);
        }

    }

}
