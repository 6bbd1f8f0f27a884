/*
 * Renders a BuyAdItem as one rounded banner sized from the screen width, inside a MultiType list.
 * onCreateViewHolder inflates the row and lets ButterKnife bind its image view. onBindViewHolder
 * takes the first banner, loads its image with Glide cropped to the computed size, gives the view
 * the same size, and sends taps to QxAdManager as an AdEntity. Items with a null or empty banner
 * list are left unbound.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.app.utils.ScreenUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class BuyAdItemViewBinder extends ItemViewBinder<BuyAdItem, BuyAdItemViewBinder.ViewHolder> {

    /**
     * Used for the Glide requests and for reading screen resources, so it has to stay valid while
     * rows are bound.
     */
    private Context context;

    public BuyAdItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull BuyAdItemViewBinder.ViewHolder holder, @NonNull BuyAdItem item) {

        List<BannerBean> beanList = item.getVipBannerBeans();
        if (beanList != null && !beanList.isEmpty()) {

            // Only the first banner is shown, and any further entries are ignored.
            BannerBean bannerBean = beanList.get(0);

            int width = ScreenUtil.getScreenWidth(context.getResources()) - ScreenUtil.dpToPx(20.0F);
            // Example: on a 1080 px screen where dpToPx(20) returns 60, width is 1020 and height
            // is (int)(1020 × 0.2197183) = 224, because the cast truncates toward zero.
            int height = (int) (width * 0.2197183f);

            Glide.with(context)
                    .load(bannerBean.getBannerImageUrl())
                    .transform(new CropTransformation(width, height , CropTransformation.CropType.CENTER))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                    .into(holder.imageView);

            // The cast requires the image view's parent in item_buy_ad_item to be a FrameLayout,
            // or it throws ClassCastException. The view then gets the same width and height as the
            // crop.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            holder.imageView.setLayoutParams(params);

            holder.itemView.setOnClickListener(v -> {
                AdEntity adEntity = new AdEntity(bannerBean.getSchemeUrl(), bannerBean.getWebUrl(), bannerBean.isNeedTransfer(),
                        bannerBean.getTransferApiAddress(), bannerBean.getTransferParams(), bannerBean.isNeedVip());
                QxAdManager.getInstance().handleAdClick(adEntity);
                // click tracking must never break the click itself
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable ignored) {
                }
            });
        }

    }

    @NonNull
    @Override
    protected BuyAdItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_buy_ad_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_buy_ad_item)
        RoundImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
