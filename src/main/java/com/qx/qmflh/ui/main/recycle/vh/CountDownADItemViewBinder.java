/*
 * Renders an ADItem as a wide banner with an optional countdown row drawn over it.
 * onBindViewHolder uses only the first BannerBean. A non-empty description shows the time row,
 * placed at fractions of the image size, and a positive getCountDown() also shows the countdown.
 * The image is then sized, loaded with Glide, and given a click that builds an AdEntity for
 * QxAdManager. onCreateViewHolder inflates the layout and ButterKnife binds the four views.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.qx.qmflh.ui.buy.MyCountDownView;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.recycle.data_module.ADItem;
import com.qx.qmflh.ui.view.RoundImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class CountDownADItemViewBinder extends ItemViewBinder<ADItem, CountDownADItemViewBinder.ViewHolder> {

    private Context context;

    public CountDownADItemViewBinder(Context context){
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ADItem item) {
        List<BannerBean> bannerBeans = item.getVipBannerBeans();
        // Returns early on a null or empty list, leaving a recycled holder's views untouched.
        if (bannerBeans == null || bannerBeans.isEmpty()) {
            return;
        }
        BannerBean bannerBean = bannerBeans.get(0);
        // The image spans screen width minus 20 dp. On a 1080 px screen where dpToPx(20) is 60,
        // that is 1020 px, and the height is 1020 × 0.22535211 = 229.9, truncated to 229.
        float imgWidth = ScreenUtil.getScreenWidth(context.getResources()) - ScreenUtil.dpToPx(20);
        int imgHeight = (int) (imgWidth * 0.22535211f);

        String time_description = bannerBean.getBannerDesc();
        // TextUtils.isEmpty is true for both null and an empty string, and either case hides the
        // time row and the description.
        if (!TextUtils.isEmpty(time_description)){
            // New params replace those from the layout: wrap-content width, 28 dp height, and
            // margins as fractions of the image, e.g. 1020 × 0.06338028 → 64 px left and 229 ×
            // 0.54375 → 124 px top.
            FrameLayout.LayoutParams llLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(28f));
            llLP.leftMargin = (int) (imgWidth * 0.06338028f);
            llLP.topMargin = (int) (imgHeight * 0.54375f);
            holder.mLlTime.setLayoutParams(llLP);
            holder.mLlTime.setVisibility(View.VISIBLE);

            int countdown = bannerBean.getCountDown();
            // Only a positive count shows the countdown; zero or a negative value hides it with
            // GONE.
            if (countdown > 0){
                holder.myCountDownView.setVisibility(View.VISIBLE);
                int px_1 = ScreenUtil.dpToPx(1);
                // Text size, colour, and a 1 dp horizontal margin and padding are set before
                // beginCountDown starts it with the banner's value.
                holder.myCountDownView.setText_size(13);
                holder.myCountDownView.setColor_text("#2B8AFF");
                holder.myCountDownView.setTextViewMargin(px_1, 0, px_1, 0);
                holder.myCountDownView.setTextViewPadding(px_1, 0, px_1, 0);
                holder.myCountDownView.beginCountDown(countdown);
            }else {
                holder.myCountDownView.setVisibility(View.GONE);
            }

            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(time_description);

        }else {
            holder.mLlTime.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        }

        // Fresh FrameLayout params size the image to the width and height computed above, the same
        // values passed to CropTransformation below, and the Glide corner radius is 8 dp in
        // pixels.
        holder.imageView.setLayoutParams(new FrameLayout.LayoutParams((int) imgWidth, imgHeight));
        holder.imageView.setBorderRadius(8);
        holder.imageView.setScaleType(0);

        Glide.with(context)
                .load(bannerBean.getBannerImageUrl())
                .transform(new CropTransformation((int) imgWidth, imgHeight, CropTransformation.CropType.CENTER))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(8))))
                .into(holder.imageView);

        // The listener is replaced on each bind and captures this bannerBean; any Throwable from
        // the tracking call is swallowed after handleAdClick has run.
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
    protected CountDownADItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_tab_count_down_ad_item, parent, false);
        return new CountDownADItemViewBinder.ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_buy_ad_item)
        RoundImageView imageView;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;
        @BindView(R.id.main_tab_count_down_view)
        MyCountDownView myCountDownView;
        @BindView(R.id.banner_des)
        TextView textView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
