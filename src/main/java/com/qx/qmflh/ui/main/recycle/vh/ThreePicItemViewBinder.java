/*
 * Binds a three-picture row by showing the first banner of each of three banner lists in its own
 * image view. onBindViewHolder passes each list with its view to bind, which loads the picture
 * with rounded corners. bind also sets a tap handler that builds an ad entity from that banner,
 * hands it to QxAdManager, and then reports the click to the tracker.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.app.utils.ScreenUtil;
import com.qx.base.entity.AdEntity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.recycle.data_module.ThreePicItem;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Three-picture row: the first banner of the left group fills the left half, the first of the top
 * and bottom groups stack on the right; a tap opens the banner's ad target.
 */
public class ThreePicItemViewBinder extends ItemViewBinder<ThreePicItem, ThreePicItemViewBinder.ViewHolder> {

    /**
     * Used as the Glide context, which ties the image requests to this activity's lifecycle.
     */
    private Activity context;

    public ThreePicItemViewBinder(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.main_tab_three_pic_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ThreePicItem item) {
        // The left view reads getBanners, and the right views read getTop and getBottom.
        bind(holder.left, item.getBanners());
        bind(holder.rightTop, item.getTop());
        bind(holder.rightBottom, item.getBottom());
    }

    private void bind(ImageView imageView, List<BannerBean> banners) {
        // A null or empty list, or a null first entry, blanks the view and removes its tap
        // handler, so a recycled view keeps neither an old picture nor an old target.
        if (banners == null || banners.isEmpty() || banners.get(0) == null) {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
            return;
        }
        // Only the first banner of each list is shown; the others are ignored.
        BannerBean bean = banners.get(0);
        // A corner radius of 5 dp, converted to pixels for this screen.
        Glide.with(context)
                .load(bean.getBannerImageUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(5))))
                .into(imageView);
        // The lambda holds this bind's banner, so a tap opens the target bound most recently.
        imageView.setOnClickListener(v -> {
            QxAdManager.getInstance().handleAdClick(new AdEntity(
                    bean.getSchemeUrl(),
                    bean.getWebUrl(),
                    bean.isNeedTransfer(),
                    bean.getTransferApiAddress(),
                    bean.getTransferParams(),
                    bean.isNeedVip()));
            // Click tracking failures are swallowed after the ad click has been handled.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView left;
        ImageView rightTop;
        ImageView rightBottom;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            left = itemView.findViewById(R.id.iv_three_pic_left);
            rightTop = itemView.findViewById(R.id.iv_three_pic_right_top);
            rightBottom = itemView.findViewById(R.id.iv_three_pic_right_bottom);
        }
    }
}
