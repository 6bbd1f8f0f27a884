/*
 * Shows a product found from the clipboard: its image, a title with a platform icon, coupon,
 * prices, commissions and an optional new-user red packet, plus cancel and go buttons. renderGoods
 * fills every view from the GoodsBean and attaches the click listeners. It runs in onCreate after
 * ButterKnife binding and again whenever setGoods is called. Go sends a logged-out user to
 * LoginManager.goWxLoginUI and leaves the dialog open. A logged-in user's product goes to
 * RebateManager with the source label "剪贴板搜索", and then the dialog closes. onStop clears
 * MainApplication.clipNoResultDialog and dismisses.
 */
package com.qx.qmflh.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.login.LoginManager;
import com.qx.qmflh.MainApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.rebate.RebateManager;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;
import com.qx.qmflh.ui.view.CenteredImageSpan;
import com.qx.qmflh.ui.view.RoundImageView;

import java.text.NumberFormat;

public class ClipBoardResultDialog extends Dialog {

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
    @BindView(R.id.tv_go)
    TextView go;

    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.tv_new_red_packet)
    TextView redPackageStatus;

    private Context context;
    private GoodsBean goods;
    /**
     * Leaves goods null, so renderGoods returns early until setGoods supplies a product.
     */
    public ClipBoardResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ClipBoardResultDialog(@NonNull Context context, GoodsBean goods) {
        super(context);
        this.context = context;
        this.goods= goods;
    }

    private void renderGoods(){
        // The views below are used without null checks, so a non-null goods needs the views bound
        // first.
        if(goods==null||context==null){
            return ;
        }
        // Glide loads and decodes the image asynchronously and caches the transformed resource on
        // disk. The text fields below are set without waiting for this callback.
        Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(goods.getGoodsImageUrl())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // Makes the image view square, using its measured width for both width
                            // and height.
                            ViewGroup.LayoutParams goodsimgParams = goodsimg.getLayoutParams();
                            goodsimgParams.width = goodsimg.getMeasuredWidth();
                            goodsimgParams.height = goodsimg.getMeasuredWidth();
                            goodsimg.setLayoutParams(goodsimgParams);

                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int imgViewW = goodsimg.getMeasuredWidth();
                            int imgViewH = goodsimg.getMeasuredHeight();

                            // 计算缩放比例
                            float scaleW = (float) imgViewW / width;

                            // Example: an 800x800 bitmap in a 400x400 view gives scaleW and scaleH
                            // of 0.5, so the crop is drawn at half size.
                            float scaleH = (float) imgViewH / height;
                            // 取得想要缩放的matrix参数
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleW, scaleH);
                            if (height == 0) {
                                return;
                            }
                            // 得到新的图片
                            resource = Bitmap.createBitmap(resource, 1, 1, resource.getWidth() - 1, resource.getHeight() - 1, matrix, true);
                            // The new bitmap skips the first row and column of the source before
                            // scaling.
                            goodsimg.setImageBitmap(resource);
                        } catch (IllegalArgumentException e) {
                            // Bad bounds make createBitmap throw IllegalArgumentException. The
                            // exception is printed, and the view keeps whatever image it had.
                            e.printStackTrace();
                        }
                    }
                });
        // The two leading spaces give the platform icon a character to cover. The span over index
        // 0..1 replaces the first space, so "  Shoes" shows icon, space, "Shoes".
        SpannableStringBuilder builder = new SpannableStringBuilder("  "+goods.getGoodsName());

        CenteredImageSpan imageSpan = null;

        // A zero coupon only hides the label. The switch below still writes its text.
        if(goods.getCouponDiscount() ==0){
            couponDiscount.setVisibility(View.GONE);
        }else{
            couponDiscount.setVisibility(View.VISIBLE);
        }
        // Only "pdd", "jd" and "tb" choose an icon and set the coupon text. Any other platform
        // leaves imageSpan null and the coupon label unchanged.
        switch (goods.getPlatForm()) {
            case "pdd":
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_pdd);

                // Zero minimum decimals: 5.0 prints "5" and 5.5 stays "5.5".
                couponDiscount.setText(formatPrice(goods.getCouponDiscount(),0)+"元券");
                break;
            case "jd":
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_jd);

                couponDiscount.setText(formatPrice(goods.getCouponDiscount(),0)+"元券");
                break;
            case "tb":
                imageSpan = new CenteredImageSpan(context, R.drawable.icon_tb);

                couponDiscount.setText(formatPrice(goods.getCouponDiscount(),0)+"元券");
                break;
        }
        builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(builder);
        // The old price is printed raw after a yen sign. setFlags then replaces all paint flags
        // with strike-through and anti-aliasing.
        tvoldprice.setText("￥"+goods.getGoodsPrice());
        //中划线
        tvoldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // At least two decimals: 12.5 prints "12.50".
        tvprice.setText(formatPrice(goods.getSpotPrice(),2));
        vipMark.setText("VIP返¥" + goods.getVipCommission()+"");
        fanXian.setText("返¥" + goods.getNormalCommission());

        // The red packet label appears only for a positive amount. Zero or less hides it.
        if (goods.getNewGiftAmount()>0) {
            redPackageStatus.setVisibility(View.VISIBLE);
            redPackageStatus.setText("新人红包" + goods.getNewGiftAmount()+"元");
        } else {
            redPackageStatus.setVisibility(View.GONE);
        }
        // Listeners are set on every render, and each call replaces the previous ones.
        cancel.setOnClickListener((View v)->onCancelClick(v));
        go.setOnClickListener((View v)->onGoClick(v));
    }

    private void onCancelClick(View view){
        dismiss();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    private void onGoClick(View view){
        // A logged-out tap opens the login screen and leaves the dialog showing, so the user can
        // tap go again after logging in.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(context);
        } else {
            RebateManager.getInstance().onRebateProductClick(goods, "剪贴板搜索");
            dismiss();
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    /**
     * Uses the default locale's number format. fractionDigits sets only the minimum, and the
     * default maximum of three stays, so 3.4567 with 2 prints "3.457", and 1234 may gain a
     * grouping separator.
     */
    private String formatPrice(double price, int fractionDigits) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(fractionDigits);
        return nf.format(price);
    }

    /**
     * Renders at once, so call it only after the dialog has been created and its views bound.
     */
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
        renderGoods();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clipboard_result, null);
        ButterKnife.bind(this, view);

        setContentView(view);

        renderGoods();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();

        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground clears the shared MainApplication.clipNoResultDialog reference
        // and closes this dialog, so it does not reappear on return.
        MainApplication.clipNoResultDialog = null;
        dismiss();
    }
}
