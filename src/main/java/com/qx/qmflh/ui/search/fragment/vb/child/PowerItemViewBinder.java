/*
 * Draws one PowerItem as a grid cell inside the special-power list and turns a tap into an ad
 * click. onBindViewHolder loads the image with Glide, hides the title and mark views when their
 * text is empty, and installs a click listener that packs the item's link fields into an AdEntity
 * for QxAdManager. The Context from the constructor serves every Glide request.
 */
package com.qx.qmflh.ui.search.fragment.vb.child;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.entity.AdEntity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;

import me.drakeet.multitype.ItemViewBinder;

//特殊权益item
public class PowerItemViewBinder extends
        ItemViewBinder<PowerItem, PowerItemViewBinder.ViewHolder> {

    private Context context;

    public PowerItemViewBinder(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_power_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PowerItem item) {

        // The logo is loaded again on every bind, replacing whatever a recycled holder showed.
        Glide.with(context).load(item.getImageUrl()).into(holder.logo);

        // TextUtils.isEmpty treats null like an empty string, so a missing rightName hides the
        // title; VISIBLE is set again in the else branch because a recycled holder may have been
        // hidden.
        if (TextUtils.isEmpty(item.getRightName())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getRightName());
        }

        if (TextUtils.isEmpty(item.getMark())) {
            holder.sell.setVisibility(View.GONE);
        } else {
            holder.sell.setVisibility(View.VISIBLE);
            holder.sell.setText(item.getMark());
        }


        // AdEntity takes its arguments in this order: scheme URL, web URL, transfer flag, transfer
        // address, transfer params, VIP flag.
        holder.itemView.setOnClickListener(v -> {
            AdEntity adEntity = new AdEntity(
                    item.getSchemeUrl(),
                    item.getWebUrl(),
                    item.isNeedTransfer(),
                    item.getTransferApiAddress(),
                    item.getTransferParams(),
                    item.isNeedVip()
            );

            QxAdManager.getInstance().handleAdClick(adEntity);

            // Any Throwable from tracking is dropped after the ad click has already been handled.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {
            }

        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sell)
        TextView sell;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
