/*
 * Renders an ADItem as a single banner image sized from the screen width. onBindViewHolder uses
 * only the first BannerBean: it sizes the image view, loads the picture with Glide cropped to that
 * size and rounded, and makes a click build an AdEntity from the banner for QxAdManager.
 * onCreateViewHolder inflates the layout and ButterKnife binds the image view.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qx.app.utils.ScreenUtil;
import com.qx.base.entity.AdEntity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.recycle.data_module.ADItem;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class ADItemViewBinder extends ItemViewBinder<ADItem, ADItemViewBinder.ViewHolder> {

    private Context context;

    public ADItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ADItem item) {
        List<BannerBean> bannerBeans = item.getVipBannerBeans();
        // A null or empty banner list returns before any view is changed, so the holder keeps
        // whatever it showed before.
        if (bannerBeans == null || bannerBeans.isEmpty()) {
            return;
        }
        BannerBean bannerBean = bannerBeans.get(0);
        // Width is screen width times 0.6293333 and height is that width times 0.21186441, each
        // truncated: a 1080 px screen gives 679 px by 143 px.
        int imgWidth = (int) (ScreenUtil.getScreenWidth(context.getResources()) * 0.6293333f);
        int imgHeight = (int) (imgWidth * 0.21186441f);
        // The cast requires the image view's parent in the layout to be a FrameLayout; any other
        // parent type throws ClassCastException here.
        FrameLayout.LayoutParams vpLp = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        vpLp.width = imgWidth;
        vpLp.height = imgHeight;
        holder.imageView.setLayoutParams(vpLp);
        // CropTransformation center-crops to the same size set on the view; the corner radius is 5
        // dp converted to pixels.
        Glide.with(context)
                .load(bannerBean.getBannerImageUrl())
                .transform(new CropTransformation(imgWidth, imgHeight, CropTransformation.CropType.CENTER))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(5))))
                .into(holder.imageView);
        // The lambda captures this bind's bannerBean, so a click acts on the banner shown.
        holder.itemView.setOnClickListener(view -> {
            AdEntity entity = new AdEntity(bannerBean.getSchemeUrl(),
                    bannerBean.getWebUrl(),
                    bannerBean.isNeedTransfer(),
                    bannerBean.getTransferApiAddress(),
                    bannerBean.getTransferParams(),
                    bannerBean.isNeedVip());
            QxAdManager.getInstance().handleAdClick(entity);
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_tab_rv_ad_item, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main_tab_ad_item)
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
