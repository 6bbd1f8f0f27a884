/*
 * Fills one search-result row from a GoodsBean: onCreateViewHolder inflates item_goods_item and
 * the ViewHolder binds its views, then onBindViewHolder sets every part of the row for the item.
 * The product image loads asynchronously through Glide and is checked against a tag on the image
 * view, so a recycled row does not show a stale picture. Texts and visibility depend on the item's
 * platform code, coupon, gift amount and prices, and on the vip flag fixed at construction. Clicks
 * on the row and on the share icon go to RebateManager with a label built from the platform label.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.qmflh.R;
import com.qx.qmflh.rebate.RebateManager;
import com.qx.qmflh.ui.view.CenteredImageSpan;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.qmflh.ui.view.SpanTextView;

import java.text.NumberFormat;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsItemViewBinder extends ItemViewBinder<GoodsBean, GoodsItemViewBinder.ViewHolder> {


    /**
     * Used for Glide loads and for building the platform icon spans.
     */
    private Context context;
    /**
     * Fixed for the binder's life, so rows never switch between VIP and non-VIP layouts; this is
     * why fanXian, hidden in the VIP branch, never needs to be made visible again.
     */
    private boolean vip;

    public GoodsItemViewBinder(Context context, boolean vip) {
        this.context = context;
        this.vip = vip;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_goods_item, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.couponDiscount)
        TextView couponDiscount;
        @BindView(R.id.goodsimg)
        RoundImageView goodsimg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tvprice)
        TextView tvprice;
        @BindView(R.id.tvoldprice)
        TextView tvoldprice;
        @BindView(R.id.vip_mark)
        TextView vipMark;
        @BindView(R.id.fan_xian)
        TextView fanXian;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.ivshare)
        ImageView ivshare;
        @BindView(R.id.spanTextView)
        SpanTextView spanTextView;
        @BindView(R.id.newGiftAmount)
        LinearLayout newGiftAmount;
        @BindView(R.id.sellNum)
        TextView sellNum;
        @BindView(R.id.imgContainer)
        FrameLayout imgContainer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the default locale, at least dig fraction digits and the NumberFormat default maximum
     * of three: (5.0, 0) gives "5", (12.5, 2) gives "12.50", and (1234.5, 2) gives "1,234.50" in
     * an English locale.
     */
    private String formatNumber(double num, int dig) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(dig);
        return format.format(num);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GoodsBean item) {
        // Tags the image view with this item before the load starts; the callback compares against
        // the tag, so a holder rebound to another item before the bitmap arrives ignores the old
        // result.
        holder.goodsimg.setTag(R.id.goodsimg, item);
        Glide.with(context).asBitmap().load(item.getGoodsImageUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (holder.goodsimg.getTag(R.id.goodsimg) != item) return;
                if (holder.goodsimg.getMeasuredWidth() == 0) {
                    holder.goodsimg.post(() -> onResourceReady(resource, transition));
                    return;
                }
                try {
                    ViewGroup.LayoutParams layoutParams = holder.goodsimg.getLayoutParams();
                    // Forces a square box the width of the measured view. The work waits for
                    // layout when the view has not been measured yet.
                    layoutParams.width = holder.goodsimg.getMeasuredWidth();
                    layoutParams.height = holder.goodsimg.getMeasuredWidth();
                    holder.goodsimg.setLayoutParams(layoutParams);
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    android.util.Log.v("cp", "widht=" + w + "height=" + h);
                    // 设置想要的大小
                    int newWidth = holder.goodsimg.getMeasuredWidth();
                    int newHeight = holder.goodsimg.getMeasuredHeight();
                    // 计算缩放比例
                    float scaleWidth = ((float) newWidth) / w;
                    float scaleHeight = ((float) newHeight) / w;
                    // 取得想要缩放的matrix参数
                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleWidth, scaleHeight);
                    if (h == 0) return;
                    // 得到新的图片
                    Bitmap newbm = Bitmap.createBitmap(resource, 1, 1, resource.getWidth() - 1, resource.getHeight() - 1, matrix, true);
                    holder.goodsimg.setImageBitmap(newbm);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        });
        // Two leading spaces: the span at index 0 covers the first with the platform icon, and the
        // second separates the icon from the name.
        String name = "  " + item.getGoodsName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
        if (item.getCouponDiscount() == 0.0) {
            holder.couponDiscount.setVisibility(View.GONE);
        } else {
            holder.couponDiscount.setVisibility(View.VISIBLE);
        }
        // Both labels are hidden first because holders are recycled; each branch below shows only
        // the label it needs.
        holder.sellNum.setVisibility(View.GONE);
        holder.newGiftAmount.setVisibility(View.GONE);
        if (item.getNewGiftAmount() != 0.0) {
            holder.newGiftAmount.setVisibility(View.VISIBLE);
            holder.spanTextView.setText("可用");
            holder.spanTextView.append(item.getNewGiftAmount() + "");
            holder.spanTextView.append("元\n");
            holder.spanTextView.append("新人红包");
        } else {
            holder.sellNum.setVisibility(View.VISIBLE);
            // Discount as a tenth-scale 折 figure rounded up, the two ×1000 factors cancelling:
            // payPrice 79 over goodsPrice 99 is 0.798, ×100 is 79.8, ceiling 80, so "8.0折". Any
            // ratio above 0.99 rounds to 10.0 and hides the label; a goodsPrice of 0 gives
            // Infinity or NaN, not an exception.
            double num = Math.ceil((item.getPayPrice() * 1000) / (item.getGoodsPrice() * 1000) * 100) / 10.0;
            if (num == 10.0) {
                holder.sellNum.setVisibility(View.GONE);
            }
            holder.sellNum.setText(num + "");
            holder.sellNum.append("折");
        }

        CenteredImageSpan imageSpan = null;
        // The platform code must be non-null, as a switch on a null String throws
        // NullPointerException; a code outside these four leaves imageSpan null and the coupon
        // text as the recycled row last had it.
        switch (item.getPlatForm()) {
            case "tb":
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_tb);
                holder.couponDiscount.setText(formatNumber(item.getCouponDiscount(), 0) + "元券");
                break;
            case "pdd":
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_pdd);
                holder.couponDiscount.setText(formatNumber(item.getCouponDiscount(), 0) + "元券");
                break;
            case "jd":
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_jd);
                holder.couponDiscount.setText(formatNumber(item.getCouponDiscount(), 0) + "元券");
                break;
            case "wph":
                holder.sellNum.setVisibility(View.GONE);
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_wph);
                // For "wph" the coupon value is shown times ten with one digit, e.g. 0.85 gives
                // "8.5折", and the 折 label is hidden whatever the gift branch above set.
                String formatNumber = formatNumber(item.getCouponDiscount() * 10, 1);
                holder.couponDiscount.setText(formatNumber + "折");
                break;
        }
        spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.title.setText(spannableStringBuilder);
        holder.tvoldprice.setText("￥" + item.getGoodsPrice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing.
        holder.tvoldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvprice.setText(formatNumber(item.getSpotPrice(), 2));
        holder.shopName.setText(item.getMallName());


        // Commissions print the raw double, so 3.5 shows as "3.5" and 3.0 as "3.0", unlike the
        // formatted prices above.
        if (vip) {
            holder.vipMark.setText("VIP返¥" + item.getVipCommission());
            holder.fanXian.setVisibility(View.GONE);
        } else {
            holder.vipMark.setText("升VIP返¥" + item.getVipCommission());
            holder.fanXian.setText("返¥" + item.getNormalCommission());
        }
        // Listeners are reset on every bind so a recycled row reports its current item; the
        // tracking call is wrapped so any Throwable it raises does not escape the click.
        holder.ivshare.setOnClickListener(view -> {
            RebateManager.getInstance().onShareProductClick(item, item.getPlatformLabel() + "搜索列表");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });
        holder.itemView.setOnClickListener(v -> {
            RebateManager.getInstance().onRebateProductClick(item, item.getPlatformLabel() + "搜索列表");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });
    }
}
