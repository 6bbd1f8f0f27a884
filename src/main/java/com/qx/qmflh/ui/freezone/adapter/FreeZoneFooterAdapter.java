/*
 * Lists free zone goods with one extra row at the end that shows either a loading text or an
 * end-of-list text. Goods are copied into the adapter's own list at construction and appended by
 * addData; setLoadState switches the footer text, and both refresh the whole list. Tapping a goods
 * row passes the view, position, goods and buy label to the registered listener and then reports
 * the click to the ASMProbeHelp tracker.
 */
package com.qx.qmflh.ui.freezone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Free zone goods list with one trailing footer row that shows the load-more state.
 */
public class FreeZoneFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Footer states for setLoadState; any value other than STATE_LOADING shows the end text.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;

    /**
     * The adapter's own list, filled with addAll, so later changes to the list given to the
     * constructor do not reach it.
     */
    private final List<GoodsBean> items = new ArrayList<>();
    private final Context context;
    /**
     * Set once per adapter; only when true can chosen goods show the locked label.
     */
    private final boolean hasRebateInAdvance;
    /**
     * Starts at the end state, so the footer shows the end text until setLoadState(STATE_LOADING)
     * is called.
     */
    private int state = STATE_END;
    private OnItemClickListener itemClickListener;

    public FreeZoneFooterAdapter(List<GoodsBean> items, Context context, boolean hasRebateInAdvance) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.context = context;
        this.hasRebateInAdvance = hasRebateInAdvance;
    }

    public void addData(List<GoodsBean> beans) {
        // Null or empty input is ignored and triggers no refresh.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        items.addAll(beans);
        // A whole-list refresh, which also rebinds the footer.
        notifyDataSetChanged();
    }

    public void setLoadState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the goods count for the footer, so even with no goods there is one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 goods, positions 0 to 2 are goods and 3
        // is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_free_zone_footer, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_free_zone_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).tvState.setText(state == STATE_LOADING ? "正在加载..." : "- 已经到底啦 -");
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        // Footer holders returned above, so position here is always below items.size().
        GoodsBean goods = items.get(position);
        Glide.with(context).load(goods.getGoodsThumbnailUrl()).error(R.mipmap.icon_error_default).into(vh.ivGoods);
        vh.tvName.setText(goods.getGoodsName());
        vh.tvPrice.setText("￥" + goods.getGoodsPrice());
        // Both flags are set together because setFlags replaces the paint's whole flag set; the
        // original price is shown struck through.
        vh.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        vh.tvDeduct.setText("补贴" + goods.getDeductPrice() + "元");
        // A product chosen for the advance rebate is marked as locked.
        vh.tvBuy.setText(hasRebateInAdvance && goods.isChosen() ? "已锁定" : "免费抢");
        // The handler captures this bind's position and goods; rebinding the holder replaces it.
        vh.itemView.setOnClickListener(v -> onItemClick(v, position, goods, vh.tvBuy));
    }

    private void onItemClick(View view, int position, GoodsBean goods, TextView buy) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, goods, buy);
        }
        // Tracking errors are swallowed so they cannot break the tap after the listener has run.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, GoodsBean goods, TextView buy);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivGoods;
        final TextView tvName;
        final TextView tvPrice;
        final TextView tvDeduct;
        final TextView tvBuy;

        ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_goods_price);
            tvDeduct = itemView.findViewById(R.id.tv_goods_deduct);
            tvBuy = itemView.findViewById(R.id.tv_goods_buy);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final TextView tvState;

        FooterViewHolder(View itemView) {
            super(itemView);
            // The footer layout's root view is itself the TextView; any other root would make this
            // cast fail.
            tvState = (TextView) itemView;
        }
    }
}
