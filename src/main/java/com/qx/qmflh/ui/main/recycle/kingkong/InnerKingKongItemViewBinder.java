/*
 * Renders InnerKingKongItem entries in a MultiType list. onCreateViewHolder inflates the item
 * layout and the ViewHolder binds its image and text views through ButterKnife. onBindViewHolder
 * loads the image with Glide, sets the title and installs a click listener that turns the item
 * into an AdEntity and hands it to QxAdManager.
 */
package com.qx.qmflh.ui.main.recycle.kingkong;

import android.content.Context;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qx.base.entity.AdEntity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;

import me.drakeet.multitype.ItemViewBinder;

public class InnerKingKongItemViewBinder extends ItemViewBinder<InnerKingKongItem, InnerKingKongItemViewBinder.ViewHolder> {

    private Context context;

    public InnerKingKongItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InnerKingKongItem item) {

        // RoundedCorners takes pixels, so the radius is 30 px whatever the screen density.
        Glide.with(context).load(item.getImgUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);

        holder.tv.setText(item.getTitle());

        // Setting the listener on every bind replaces the one left on a recycled holder, so a
        // click acts on the item bound last.
        holder.itemView.setOnClickListener(view-> {
            AdEntity entity = new AdEntity(item.getSchemeUrl(),
                    item.getWebUrl(),
                    item.isNeedTransfer(),
                    item.getTransferApiAddress(),
                    item.getTransferParams(),
                    item.isNeedVip());
            QxAdManager.getInstance().handleAdClick(entity);
            // The tracking call runs after handleAdClick, and any Throwable from it is swallowed
            // so it cannot break the click.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View root = inflater.inflate(R.layout.main_tab_kingkong_rv_item, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.item_text)
        TextView tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
