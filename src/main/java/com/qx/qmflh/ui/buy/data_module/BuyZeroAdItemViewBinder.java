/*
 * Draws an ad slot from the first banner in a BuyZeroAdItem. Each bind sizes the image to the
 * screen width less 20dp at a fixed aspect ratio. It shows and starts a countdown over the image
 * when the banner has one, and loads the banner image cropped to that size with rounded corners. A
 * click copies the banner's link fields into an AdEntity for QxAdManager and then makes a tracking
 * call.
 */
package com.qx.qmflh.ui.buy.data_module;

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
import com.qx.base.entity.AdEntity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.buy.MyCountDownView;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.app.utils.ScreenUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 广告位
 */
public class BuyZeroAdItemViewBinder extends ItemViewBinder<BuyZeroAdItem, BuyZeroAdItemViewBinder.ViewHolder> {

    private Context context;

    public BuyZeroAdItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BuyZeroAdItem item) {
        final List<BannerBean> vipBannerBeans = item.getVipBannerBeans();

        // With no banners the method returns before touching the holder, so a recycled holder
        // keeps the image, countdown and listener of its previous item.
        if (vipBannerBeans == null || vipBannerBeans.isEmpty()) {
            return;
        }

        // Only the first banner is shown; later entries are ignored.
        final BannerBean bean = vipBannerBeans.get(0);
        final int screenWidth = ScreenUtil.getScreenWidth(context.getResources());
        // Example: on a 1080px screen where dpToPx(20) returns 60, the width is 1020px and the
        // height is (int)(1020 * 0.23521127) = 239px.
        final int width = screenWidth - ScreenUtil.dpToPx(20.0F);
        final int height = (int) (width * 0.23521127F);

        // 是否需要倒计时
        final int countDown = bean.getCountDown();
        if (countDown > 0) {
            holder.myCountDownView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is a fixed fraction of the image width, so it scales with the image; for
            // a width of 1020 it is 557px.
            layoutParams.leftMargin = (int) (width * 0.5466667F);
            layoutParams.topMargin = ScreenUtil.dpToPx(20.0F);
            holder.myCountDownView.setLayoutParams(layoutParams);
            final int margin = ScreenUtil.dpToPx(2.0F);
            holder.myCountDownView.setTextViewMargin(margin, 0, margin, 0);
            holder.myCountDownView.setTextViewPadding(margin, 0, margin, 0);
            holder.myCountDownView.beginCountDown(countDown);
        } else {
            // Hiding is needed because a recycled holder may still show a countdown from an
            // earlier banner.
            holder.myCountDownView.setVisibility(View.GONE);
        }

        // Replaces the image's layout params with the computed fixed size on every bind.
        holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        Glide.with(context)
                .load(bean.getBannerImageUrl())
                .transform(new CropTransformation(width, height, CropTransformation.CropType.CENTER))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(holder.imageView);

        // The listener captures this bind's banner, and rebinding replaces it.
        holder.itemView.setOnClickListener((v) -> {
            // 广告位即刻点击跳转
            AdEntity adEntity = new AdEntity(
                    bean.getSchemeUrl(),
                    bean.getWebUrl(),
                    bean.isNeedTransfer(),
                    bean.getTransferApiAddress(),
                    bean.getTransferParams(),
                    bean.isNeedVip()
            );

            // Runs before the tracking call, so an exception here means the tracking call is never
            // reached.
            QxAdManager.getInstance()
                    .handleAdClick(adEntity);
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {
                // 埋点失败不影响点击
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_buy_zero_ad_item, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_buy_ad_item)
        ImageView imageView;

        @BindView(R.id.count_down_view)
        MyCountDownView myCountDownView;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
