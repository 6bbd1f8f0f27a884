/*
 * Binds a CouponImgBean to a list row that shows one detail image stretched to the full screen
 * width. Each bind cancels the holder's previous Glide load. It then starts a bitmap load and
 * stores its target on the holder, so the next bind can cancel it. When the bitmap arrives it is
 * scaled by screen width over bitmap width. The ImageView's layout size is then set to the screen
 * width and the scaled height.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponImgBean;
import com.qx.app.utils.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class CouponDetailImgInfoBinder extends ItemViewBinder<CouponImgBean, CouponDetailImgInfoBinder.ViewHolder> {

    private Context context;

    public CouponDetailImgInfoBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponImgBean item) {
        // The title row is hidden when the item has no image URL.
        if (TextUtils.isEmpty(item.detailUrl)) {
            holder.llImgDetailTitle.setVisibility(View.GONE);
        }
        // Clearing the stored target stops an older request for this recycled holder from
        // delivering its bitmap after the new one.
        Glide.with(context).clear(holder.target);
        holder.target = Glide.with(context).asBitmap().load(item.detailUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int screenWidth = ScreenUtil.getScreenWidth(context.getResources());
                int mBitmapWidth = resource.getWidth();
                int mBitmapHeight = resource.getHeight();
                // For a 1080-pixel screen and a 540-pixel bitmap the ratio is 2.0.
                float scaleRatio = (float) screenWidth / mBitmapWidth;
                Matrix matrix = new Matrix();
                matrix.setScale(scaleRatio, scaleRatio);
                // Copies the bitmap from pixel (1,1) onward, dropping one row and one column, then
                // scales it; a 540x300 source yields about 1078x598.
                Bitmap scaledBitmap = Bitmap.createBitmap(resource, 1, 1, mBitmapWidth - 1, mBitmapHeight - 1, matrix, true);
                if (scaledBitmap == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = holder.imgDetail.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = scaledBitmap.getHeight();
                holder.imgDetail.setLayoutParams(layoutParams);
                holder.imgDetail.setImageBitmap(scaledBitmap);
            }
        });
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coupon_img, parent, false);
        return new ViewHolder(root);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_detail)
        ImageView imgDetail;
        @BindView(R.id.ll_img_detail_title)
        LinearLayout llImgDetailTitle;
        /**
         * Glide target of the last load started for this holder.
         */
        SimpleTarget<Bitmap> target;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
