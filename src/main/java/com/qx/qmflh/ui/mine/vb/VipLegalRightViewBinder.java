/*
 * Draws a VipLegalRight row as a nested three-column grid of VipLegalItem cards. Each bind builds
 * a fresh GridLayoutManager, Items list and MultiTypeAdapter and installs them on the holder's
 * RecyclerView, and VipLegalItemViewBinder draws every cell. The Context given to the constructor
 * feeds both the layout manager and that child binder.
 */
package com.qx.qmflh.ui.mine.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.mine.vb.child.VipLegalItem;
import com.qx.qmflh.ui.mine.vb.child.VipLegalItemViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class VipLegalRightViewBinder extends ItemViewBinder<VipLegalRight, VipLegalRightViewBinder.ViewHolder> {

    private Context context;

    public VipLegalRightViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VipLegalRight vipLegalRight) {
        // Three columns per row, so five items lay out as a row of three followed by a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        Items items = new Items();
        // Items copies the list's elements, so later changes to the bean's list do not reach this
        // adapter; a null list leaves the grid empty.
        if (vipLegalRight.getRightsAccountInfo() != null) {
            items.addAll(vipLegalRight.getRightsAccountInfo());
        }
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
        // VipLegalItem is the only registered class, so every element from getRightsAccountInfo
        // must be one for the adapter to find its binder.
        multiTypeAdapter.register(VipLegalItem.class, new VipLegalItemViewBinder(context));
        // Both are replaced on every bind, so a recycled holder never keeps the previous row's
        // adapter.
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(multiTypeAdapter);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_legal_right, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
