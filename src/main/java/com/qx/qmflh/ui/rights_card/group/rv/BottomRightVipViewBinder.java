/*
 * Draws a RightsGroupVip as one row that contains a nested grid of three columns. On each bind,
 * every VipRightBean in the group is copied into a RightsVipItem. The copies go into a new
 * MultiTypeAdapter, which draws them with RightsVipItemViewBinder, and that adapter is attached to
 * the row's RecyclerView. The Context given at construction is passed on to both the grid layout
 * manager and the nested binder.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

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
import com.qx.qmflh.ui.main.bean.VipRightBean;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BottomRightVipViewBinder extends ItemViewBinder<RightsGroupVip, BottomRightVipViewBinder.ViewHolder> {
    private Context context;

    public BottomRightVipViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RightsGroupVip vip) {
        // A new layout manager and adapter are built on every bind, so a recycled holder never
        // keeps cells from the previous group.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        Items item = new Items();
        // A null or empty list gives an empty grid, not an exception; the row is still bound.
        if (vip.getRightList() != null && !vip.getRightList().isEmpty()) {
            for (VipRightBean right : vip.getRightList()) {
                RightsVipItem rightsVipItem = new RightsVipItem();
                rightsVipItem.setImgUrl(right.getImageUrl());
                // Some fields are renamed during the copy: footer content becomes subTitle, right
                // name becomes title, and mark becomes iconMark, which decides whether the cell's
                // tag is shown.
                rightsVipItem.setSubTitle(right.getFooterContent());
                rightsVipItem.setTitle(right.getRightName());
                rightsVipItem.setSchemaUrl(right.getSchemeUrl());
                rightsVipItem.setNeedTransfer(right.isNeedTransfer());
                rightsVipItem.setTransferApiAddress(right.getTransferApiAddress());
                rightsVipItem.setTransferParams(right.getTransferParams());
                rightsVipItem.setWebUrl(right.getWebUrl());
                rightsVipItem.setNeedVip(right.isNeedVip());
                rightsVipItem.setIconMark(right.getMark());
                item.add(rightsVipItem);
            }
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(item);
        // Without this registration, MultiTypeAdapter has no binder for RightsVipItem and cannot
        // create cells.
        adapter.register(RightsVipItem.class, new RightsVipItemViewBinder(context));
        holder.rv.setLayoutManager(gridLayoutManager);
        holder.rv.setAdapter(adapter);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bottom_right_vip, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Holds only the nested RecyclerView; ButterKnife.bind fills rv when the holder is
     * constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv)
        RecyclerView rv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
