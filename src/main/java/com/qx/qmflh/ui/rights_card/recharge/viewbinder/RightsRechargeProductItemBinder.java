/*
 * Draws one tile of the recharge grid, either as an ad image or as a product showing face value,
 * pay price and an optional tag. Two sibling views share the tile, rlItemContainer for products
 * and imgItem for ads, and each bind sets both visibilities because holders are reused between the
 * two kinds. A tap goes to handleItemClick, which forwards the bean to the listener before click
 * tracking; the selected look comes from bean.isSelect, which the content binder sets and this
 * class reads on each bind.
 */
package com.qx.qmflh.ui.rights_card.recharge.viewbinder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.BaseApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.recharge.bean.RechargeProductBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 权益卡充值产品
 */

public class RightsRechargeProductItemBinder extends ItemViewBinder<RechargeProductBean, RightsRechargeProductItemBinder.ViewHolder> {

    public interface RightsRechargeProductItemListener {

        /**
         * 产品被选中事件
         */
        void onProductSelected(RechargeProductBean bean);
    }

    /**
     * Null is allowed; taps then only record the click.
     */
    public RightsRechargeProductItemListener listener = null;

    public RightsRechargeProductItemBinder(RightsRechargeProductItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rights_product, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.tv_face)
        TextView tvFace;
        @BindView(R.id.tv_face_unit)
        TextView tvFaceUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_item_container)
        RelativeLayout rlItemContainer;
        @BindView(R.id.img_item)
        ImageView imgItem;
        /**
         * Kept so the whole tile, not just its inner views, receives the click.
         */
        View root = null;

        ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener runs first, so a tracking failure, which is swallowed, cannot block the
     * selection.
     */
    private void handleItemClick(RechargeProductBean bean, View view) {

        if (listener != null) {
            listener.onProductSelected(bean);
        }

        // 点击埋点统计
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeProductBean bean) {

        // Set before the ad branch, so ad tiles also pass their bean to the listener when tapped.
        holder.root.setOnClickListener(v ->
                handleItemClick(bean, v));


        // An ad tile needs both businessType -1 and a productAd; a -1 bean without an ad falls
        // through and renders as a product with zero face and price.
        if (bean.businessType == -1) {

            if (bean.productAd != null) {
                holder.rlItemContainer.setVisibility(View.GONE);
                holder.imgItem.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getContext())
                        .load(bean.productAd.getBannerImageUrl())
                        .into(holder.imgItem);


                return;
            }
        }


        // Reset here because a holder last used for an ad tile may be reused for a product.
        holder.rlItemContainer.setVisibility(View.VISIBLE);
        holder.imgItem.setVisibility(View.GONE);


        // Concatenating a double keeps the decimal: face 50 shows "50.0" and payPrice 49.5 shows
        // "49.5元".
        holder.tvFace.setText(bean.face + "");
        holder.tvPrice.setText(bean.payPrice + "元");
        // The tag appears only when productDesc is non-empty; its image still follows the
        // selection state below.
        holder.imgTag.setVisibility(
                TextUtils.isEmpty(bean.productDesc) ? View.GONE : View.VISIBLE);

        // Both branches set every styled property so a recycled holder never keeps the other
        // state's image, background or colors.
        if (bean.isSelect) {
            holder.imgTag.setImageResource(R.mipmap.ic_rights_recharge_products_tag);
            holder.rlItemContainer.setBackgroundResource(R.drawable.shape_rights_product_active_bg);
            holder.tvPrice.setTextColor(Color.parseColor("#F0250F"));
            holder.tvFace.setTextColor(Color.parseColor("#F0250F"));
            holder.tvFaceUnit.setTextColor(Color.parseColor("#F0250F"));
        } else {
            holder.imgTag.setImageResource(R.mipmap.ic_rights_recharge_products_tag_uncheck);
            holder.rlItemContainer.setBackgroundResource(R.drawable.shape_rights_product_bg);
            holder.tvPrice.setTextColor(Color.parseColor("#000000"));
            holder.tvFace.setTextColor(Color.parseColor("#000000"));
            holder.tvFaceUnit.setTextColor(Color.parseColor("#000000"));

        }
    }
}
