/*
 * Renders Banner items in a MultiType RecyclerView list. onCreateViewHolder inflates item_banner
 * and binds its image view; onBindViewHolder loads the banner image with Glide and sets a click
 * listener. On a click, the banner's links and conversion fields are wrapped in an AdEntity and
 * handed to QxAdManager, and the click is then reported to the tracking helper.
 */
package com.qx.qmflh.ui.leader.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class BannerViewBinder extends ItemViewBinder<Banner, BannerViewBinder.ViewHolder> {

    /**
     * Used as the Glide request context for every image load.
     */
    private Context context;

    public BannerViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Banner item) {

        Glide.with(context).load(item.getBannerImageUrl()).into(holder.bannerImg);
        // The listener is replaced on each bind, so a recycled view always acts on the banner it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            AdEntity adEntity = new AdEntity(item.getSchemeUrl(), item.getWebUrl(), item.isNeedTransfer(), item.getTransferApiAddress(), item.getTransferParams(), item.isNeedVip());
            QxAdManager.getInstance().handleAdClick(adEntity);
            // Any tracking failure is swallowed, so it cannot undo or interrupt the ad handling
            // that has already run.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable e) {}
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_banner,parent,false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_img)
        ImageView bannerImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
