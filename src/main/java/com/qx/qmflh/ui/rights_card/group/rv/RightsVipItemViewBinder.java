/*
 * Draws one RightsVipItem cell. It loads the image with Glide, sets the title and subtitle, and
 * shows the icon mark in a tag view when one is present. On click, it builds an AdEntity from the
 * item's navigation fields and passes it to QxAdManager.handleAdClick. Each click is also sent to
 * ASMProbeHelp for tracking, and any error from tracking is swallowed.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.qx.app.utils.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class RightsVipItemViewBinder extends ItemViewBinder<RightsVipItem, RightsVipItemViewBinder.ViewHolder> {
    private Context context;

    public RightsVipItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RightsVipItem item) {
        // The cast throws ClassCastException unless the tag's parent is a FrameLayout; this params
        // object is then changed in place below.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.tag.getLayoutParams();
        Glide.with(context).load(item.getImgUrl()).into(holder.imageView);
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubTitle());
        if (!TextUtils.isEmpty(item.getIconMark())) {
            // The left margin is written only when the tag is shown; a hidden tag keeps whatever
            // margin it already had.
            params.leftMargin = ScreenUtil.dpToPx(32.0F);
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(item.getIconMark());
        } else {
            // GONE also removes the tag from layout, so a recycled cell with no mark shows neither
            // old text nor empty space.
            holder.tag.setVisibility(View.GONE);
        }
        // The lambda captures the item from this bind, so each rebind replaces the listener with
        // one that uses the new item's fields.
        holder.itemView.setOnClickListener(v -> {
            AdEntity entity = new AdEntity(item.getSchemaUrl(), item.getWebUrl(), item.isNeedTransfer(), item
                    .getTransferApiAddress(), item.getTransferParams(), item.isNeedVip());
            QxAdManager.getInstance().handleAdClick(entity);
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) { }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bottom_right_vip_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Holds the cell's image, title, subtitle and tag views, which ButterKnife fills when the
     * holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView imageView;
        @BindView(R.id.title)
        TextView  title;
        @BindView(R.id.sub_title)
        TextView  subTitle;
        @BindView(R.id.tag)
        TextView  tag;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
