/*
 * Shows one banner as a privilege tile and binds a BannerBean, not a PrivilegeItem. Each bind
 * sizes the image to half the screen width less 50dp at a fixed ratio and centres it in its
 * RelativeLayout parent. It then loads the banner image cropped to that size with 5px rounded
 * corners. A click passes the banner's link fields to QxAdManager before a tracking call.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

import jp.wasabeef.glide.transformations.CropTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class PrivilegeItemViewBinder extends ItemViewBinder<BannerBean, PrivilegeItemViewBinder.ViewHolder> {

    private Context context;

    public PrivilegeItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerBean bean) {

        final int screenWidth = ScreenUtil.getScreenWidth(context.getResources());
        // Two tiles per row: on a 1080px screen where dpToPx(50) returns 150, the width is (1080 -
        // 150) / 2 = 465px and the height is (int)(465 * 0.51076925) = 237px.
        final int width = (screenWidth - ScreenUtil.dpToPx(50.0F)) / 2;
        final int height = (int) (width * 0.51076925F);

        // The cast requires the image's parent to be a RelativeLayout; any other parent makes it
        // throw ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // The existing params object is changed in place, so any other rules set in the layout are
        // kept.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.imageView.setLayoutParams(layoutParams);

        Glide.with(context)
                .load(bean.getBannerImageUrl())
                .transform(new CropTransformation(width, height, CropTransformation.CropType.CENTER))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(holder.imageView);

        // Built on each click from the bean captured at bind time; the holder keeps no extra
        // state.
        holder.itemView.setOnClickListener((v) -> {
            AdEntity adEntity = new AdEntity(
                    bean.getSchemeUrl(),
                    bean.getWebUrl(),
                    bean.isNeedTransfer(),
                    bean.getTransferApiAddress(),
                    bean.getTransferParams(),
                    bean.isNeedVip()
            );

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
        View itemView = inflater.inflate(R.layout.item_privilege_item, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RoundImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
