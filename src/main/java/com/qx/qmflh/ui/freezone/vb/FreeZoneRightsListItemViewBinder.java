/*
 * Shows one coupon per row of the free-zone rights list. Each bind loads the coupon image with
 * Glide, fills the brand, name, stock and price texts, and picks a first, middle or last
 * background from the item's index and the count set through setItemCount. A tap on the row goes
 * to the ItemClickListener passed at construction and is then tracked.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.view.RoundImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 限享分区权益列表
 */
public class FreeZoneRightsListItemViewBinder extends ItemViewBinder<CouponItemBean, FreeZoneRightsListItemViewBinder.ViewHolder> {

    private Context context;
    private ItemClickListener clickListener = null;
    /**
     * Stays 0 until setItemCount is called, and then no index equals itemCount−1, so no row gets
     * the last-row background.
     */
    private int itemCount;

    public FreeZoneRightsListItemViewBinder(Context context, ItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_free_zone_rights, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponItemBean model) {
        // Glide is tied to the binder's context, and each bind loads the URL into the logo view
        // again.
        Glide.with(context).load(model.getMainUrl()).into(holder.imgLogo);
        holder.tvTag.setText(model.getBrandName());
        holder.tvTitle.setText(model.getProductName());
        holder.tvStock.setText("库存：" + model.getStock());
        // Concatenating with an empty string turns the price into text whatever its numeric type.
        holder.tvPrice.setText("" + model.getOfficialPrice());
        holder.root.setOnClickListener(v -> onItemClick(model, v));
        // The first-row check comes first. With itemCount 1, index 0 gets the first-row
        // background, and with itemCount 5, index 4 gets the last-row one.
        if(model.getIndex() == 0){//第一项
            holder.root.setBackgroundResource(R.drawable.free_zone_rights_list_first_item_bg);
        }else if(model.getIndex() == itemCount-1){//最后一项
            holder.root.setBackgroundResource(R.drawable.free_zone_rights_list_last_item_bg);
        }else{
            holder.root.setBackgroundResource(R.drawable.free_zone_rights_list_item_bg);
        }
    }

    private void onItemClick(CouponItemBean model, View v) {
        // clickListener is used without a null check, so the constructor must be given a listener.
        clickListener.onCouponClick(model);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Must be called before rows are bound, and again whenever the list size changes, for the
     * last-row background to land on the right row.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        RoundImageView imgLogo;
        @BindView(R.id.tv_tag)
        TextView tvTag;//商品分类
        @BindView(R.id.tv_title)
        TextView tvTitle;//商品标题
        @BindView(R.id.tv_stock)
        TextView tvStock;//商品库存
        @BindView(R.id.tv_price)
        TextView tvPrice;//商品价格
        /**
         * Keeps the row's root view so that bind can set its click listener and background.
         */
        View root = null;
        ViewHolder(View root) {
            super(root);
            this.root = root;
            ButterKnife.bind(this, root);
        }
    }

    public interface ItemClickListener {
        /**
         * 点击券
         *
         * @param data 券数据
         */
        void onCouponClick(CouponItemBean data);
    }

}
