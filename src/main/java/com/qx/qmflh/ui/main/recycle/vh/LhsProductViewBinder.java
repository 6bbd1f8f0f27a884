/*
 * Renders a local-life product row with a city label, city-picker shortcuts, a "more" link, and
 * either an image banner of products or a placeholder when there are none. onBindViewHolder wires
 * the click routes and picks one of two branches. bindBanner gives the banner an adapter, which
 * loads and rescales each image, and a page listener. bindEmptyCity sizes the placeholder to the
 * screen width and loads it. The price, old-price and title labels sit outside the banner, so
 * onBindView and onPageSelected both write the current product into these three shared views.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.LhsProductBean;
import com.qx.qmflh.ui.main.recycle.data_module.LhsProduct;
import com.qx.qmflh.ui.view.LhsBanner;
import com.qx.qmflh.ui.view.TopIndicator;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ScreenUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class LhsProductViewBinder extends ItemViewBinder<LhsProduct, LhsProductViewBinder.ViewHolder> {

    private Context context;

    public LhsProductViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LhsProduct product) {
        holder.city.setText(product.getCityName());
        // The city label and the location icon both open the "city" page with no arguments.
        holder.city.setOnClickListener(view -> {
            AppRouter.openPageWithBundle("city", null);
        });
        holder.iv_Location.setOnClickListener(view -> {
            AppRouter.openPageWithBundle("city", null);
        });

        // One bundle per bind, shared by both "more" listeners; it carries the product's city name
        // and code to the LocalLife page.
        Bundle bundle = new Bundle();
        bundle.putString("cityName", product.getCityName());
        bundle.putString("cityCode", product.getCityCode());
        holder.ivMore.setOnClickListener(view -> {
            AppRouter.openReactPageWithBundle("LocalLife", bundle);
        });
        holder.tvMore.setOnClickListener(view -> {
            AppRouter.openReactPageWithBundle("LocalLife", bundle);
        });

        //判断是否获取到数据
        List<LhsProductBean> productBeans = product.getProductBeanList();
        // The no-city image is hidden here and shown in bindEmptyCity, because a recycled holder
        // may still show whichever branch it had before.
        if (productBeans != null && !productBeans.isEmpty()) {
            holder.myBanner.setVisibility(View.VISIBLE);
            holder.iv_no_city.setVisibility(View.GONE);
            bindBanner(holder, product);
        } else {
            holder.myBanner.setVisibility(View.GONE);
            bindEmptyCity(holder);
        }
    }

    private void bindBanner(ViewHolder holder, LhsProduct product) {
        List<LhsProductBean> productBeans = product.getProductBeanList();
        // Returns without changes on a null or empty list, the same condition the caller already
        // checks.
        if (productBeans == null || productBeans.isEmpty()) {
            return;
        }
        // One URL per product in list order, so a banner position indexes productBeans directly.
        List<String> localLifeProductImageList = new ArrayList<>();
        for (LhsProductBean productBean : productBeans) {
            localLifeProductImageList.add(productBean.getProductMainImage());
        }
        ScreenUtil.getScreenWidth(context.getResources());
        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) holder.myBanner.getLayoutParams();
        // -1 is MATCH_PARENT, so the banner fills its parent both ways; the cast requires the
        // banner's parent to be a ConstraintLayout.
        bannerParams.width = -1;
        bannerParams.height = -1;
        holder.myBanner.setLayoutParams(bannerParams);
        //设置圆角
        holder.myBanner.setBannerRadius(ScreenUtil.dpToPx(5.0F));
        holder.myBanner.setAdapter(new BannerImageAdapter<String>(localLifeProductImageList) {
            @Override
            public void onBindView(BannerImageHolder itemHolder, String data, int position, int size) {
                // Loads the URL as a Bitmap, showing lhs_product_holder while loading and if
                // loading fails.
                RequestBuilder<Bitmap> listPlaceholder = Glide.with(context).asBitmap().load(data).error(R.mipmap.lhs_product_holder).placeholder(R.mipmap.lhs_product_holder);
                listPlaceholder .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        //处理一下图片,用matrix来处理图片比例不对的情况
                        int localLifeWidth = ScreenUtil.getScreenWidth(context.getResources()) - ScreenUtil.dpToPx(20.0F);
                        // The scale is target width over bitmap width, used on both axes so the
                        // aspect ratio holds. With a 1020 px target and a 510×300 bitmap, the
                        // scale is 2.0.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //计算缩放比例
                        float scaleWidth = ((float) localLifeWidth) / width;
                        //取得想要缩放的matrix参数
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleWidth, scaleWidth);
                        //得到新的图片
                        Bitmap localLifeProductImageBitmap = Bitmap.createBitmap(bitmap, 1, 1, width-1, height-1, matrix, true);
                        if (localLifeProductImageBitmap == null) {
                            return;
                        }

                        itemHolder.imageView.setImageBitmap(localLifeProductImageBitmap);
                    }
                });
                // Tapping any banner image opens the LocalLife page with the product's city name
                // and code.
                itemHolder.imageView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("cityName", product.getCityName());
                    bundle.putString("cityCode", product.getCityCode());
                    AppRouter.openReactPageWithBundle("LocalLife", bundle);
                });

                // An original price of zero hides the old-price label. Otherwise the raw double is
                // shown after "￥", so 59.0 appears as "￥59.0", while the current price goes
                // through formatPrice.
                if (productBeans.get(position).getOriginalPrice() != 0) {
                    holder.tvoldprice.setVisibility(View.VISIBLE);
                    holder.tvoldprice.setText("￥" + productBeans.get(position).getOriginalPrice());
                    //删除线
                    holder.tvoldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    holder.tvoldprice.setVisibility(View.GONE);
                }

                // At least two decimals, so a minimum price of 9.9 shows as "9.90".
                holder.tvprice.setText(formatPrice(productBeans.get(position).getMinPrice(), 2));
                holder.tvTitle.setText(productBeans.get(position).getProductName());

            }}).setIndicator(new TopIndicator(context));

        // Repeats the label update from onBindView for the page that becomes selected, with
        // position indexing productBeans.
        holder.myBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (productBeans.get(position).getOriginalPrice() != 0) {
                    holder.tvoldprice.setVisibility(View.VISIBLE);
                    holder.tvoldprice.setText("￥" + productBeans.get(position).getOriginalPrice());
                    holder.tvoldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    holder.tvoldprice.setVisibility(View.GONE);
                }

                holder.tvprice.setText(formatPrice(productBeans.get(position).getMinPrice(), 2));
                holder.tvTitle.setText(productBeans.get(position).getProductName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //格式化价格string
    private String formatPrice(double price, int s) {
        // Uses the default locale's number format with s as the minimum number of fraction digits
        // and the format's default maximum of three. In a US-style locale, 1234.5 becomes
        // "1,234.50".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(s);
        return nf.format(price);
    }

    /**
     * Shows the tappable no-city image, which opens the city page, sized to the full screen width.
     */
    private void bindEmptyCity(ViewHolder holder) {
        holder.iv_no_city.setVisibility(View.VISIBLE);
        holder.iv_no_city.setOnClickListener(view -> {
            AppRouter.openPageWithBundle("city", null);
        });

        int screenWidth = ScreenUtil.getScreenWidth(context.getResources());
        // The height is a fixed fraction of the width and is truncated to int: a 1080 px screen
        // gives 501 px.
        int noCityViewHeight = (int) (screenWidth * 0.46478873f);
        // The cast requires the no-city image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_no_city.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = noCityViewHeight;
        holder.iv_no_city.setLayoutParams(layoutParams);

        // Requests a 5 dp rounding of the two bottom corners and a centre crop to the computed
        // width and height for the local placeholder image.
        Glide.with(context)
                .load(R.mipmap.bg_lhs_empty_city)
                .apply(RequestOptions.bitmapTransform(new GranularRoundedCorners(0.0F, 0.0F, ScreenUtil.dpToPx(5.0F), ScreenUtil.dpToPx(5.0F))))
                .transform(new CropTransformation(screenWidth, noCityViewHeight, CropTransformation.CropType.CENTER))
                .into(holder.iv_no_city);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        // The layout must contain every id that ViewHolder binds.
        View view = inflater.inflate(R.layout.item_lhs_product, group, false);
        return new ViewHolder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, and all nine must exist in
     * item_lhs_product.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lhs_banner)
        LhsBanner myBanner;

        @BindView(R.id.iv_lhs_location)
        ImageView iv_Location;
        @BindView(R.id.tv_city)
        TextView city;
        @BindView(R.id.iv_lhs_more)
        ImageView ivMore;
        @BindView(R.id.tv_lhs_more)
        TextView tvMore;
        @BindView(R.id.iv_no_city)
        ImageView iv_no_city;
        @BindView(R.id.tvprice)
        TextView tvprice;
        @BindView(R.id.tvoldprice)
        TextView tvoldprice;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
