/*
 * Shows an AdBanner as a single image row in a multitype RecyclerView list. onCreateViewHolder
 * inflates item_ad_banner and the holder binds its ImageView. onBindViewHolder has Glide load
 * bannerImageUrl into that image and sets a click that hands the banner's link and transfer
 * settings to QxAdManager. Glide loads with the Context passed to the constructor.
 */
package com.qx.qmflh.ui.mine.vb;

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

public class AdBannerViewBinder extends ItemViewBinder<AdBanner, AdBannerViewBinder.ViewHolder> {
    private Context context;

    public AdBannerViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AdBanner banner) {
        Glide.with(context)
             .load(banner.getBannerImageUrl())
             .into(holder.img);

        // Set on every bind and capturing this banner, so a recycled row acts on the banner it was
        // last bound to. The AdEntity takes, in order: scheme URL, web URL, needTransfer, transfer
        // address, transfer params and needVip.
        holder.itemView.setOnClickListener((view)->{
            AdEntity entity = new AdEntity(banner.getSchemeUrl(), banner.getWebUrl(), banner.isNeedTransfer(), banner.getTransferApiAddress(), banner.getTransferParams(), banner.isNeedVip());
            QxAdManager.getInstance().handleAdClick(entity);
            try {
                // Runs after the ad click is handled; any Throwable from it is caught and dropped
                // so the click handler still completes.
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable th) {}
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ad_banner, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills img from the inflated view so it is set before any bind uses it.
            ButterKnife.bind(this, itemView);
        }
    }


}
