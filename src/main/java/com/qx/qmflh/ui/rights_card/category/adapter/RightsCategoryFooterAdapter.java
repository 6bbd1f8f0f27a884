/*
 * Shows coupon products in a RecyclerView, followed by one footer row that reports either loading
 * in progress or the end of the list. Items only grow: addItems appends and refreshes, and
 * setState changes the footer mode and refreshes the whole list. Each item row shows the product
 * name with a leading icon chosen by business type, a rounded image loaded through Glide, and
 * three price figures. A click goes to the optional listener and is then reported to a tracking
 * helper.
 */
package com.qx.qmflh.ui.rights_card.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.view.CenteredImageSpan;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.app.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RightsCategoryFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; the constructor copies entries in through addItems, so the caller's
     * list object is not kept.
     */
    private List<CouponItemBean> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    //上拉加载更多
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    /**
     * Footer mode, either STATE_LOADING or STATE_END; any other value leaves the footer views as
     * they were last bound.
     */
    int state = STATE_END;//初始时设置状态为已经到底了

    /**
     * Non-zero makes isLoadMorePosition report positions at or past the data size.
     */
    private int loadMoreEnabled = 1; //是否分页加载


    private Context context;

    /**
     * addItems runs before context is assigned; this works because rows, which need context, are
     * bound only later, when the RecyclerView asks for them.
     */
    public RightsCategoryFooterAdapter(List<CouponItemBean> items , Context mContext) {
        addItems(items);
        this.context = mContext;
    }

    /**
     * The position comes from bind time; items are only appended, so it still points at the same
     * item. Any Throwable from tracking is swallowed so it cannot break the click.
     */
    private void notifyItemClick(int position, View v) {
        if(itemClickListener != null)
            itemClickListener.onItemClick(v, position, items.get(position));
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        }catch (Throwable ignored){}
    }

    public void addItems(List<CouponItemBean> beans) {
        // Null or empty input returns without a refresh.
        if(beans == null || beans.isEmpty()) return;
        items.addAll(beans);
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return items.size();
    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has one row: the footer at position
        // 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 3 items, positions 0 to 2 are items and 3 is
        // the footer.
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public boolean isLoadMorePosition(int position) {
        // With loading enabled, the footer position and anything beyond it count; with 3 items,
        // position 3 returns true and 2 returns false.
        return loadMoreEnabled != 0 && position >= getDataSize();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            // Position 0 is the footer only when the list is empty; its views are cleared first,
            // but either state case below then overwrites them.
            if (position == 0) {
                vh.mProgressBar.setVisibility(View.GONE);
                vh.tv_state.setText("");
            }
            switch (state) {
                case STATE_LOADING:
                    vh.mProgressBar.setVisibility(View.VISIBLE);
                    vh.tv_state.setVisibility(View.VISIBLE);
                    vh.tv_state.setText("正在加载...");
                    break;
                case STATE_END:
                    vh.mProgressBar.setVisibility(View.GONE);
                    vh.tv_state.setVisibility(View.VISIBLE);
                    vh.tv_state.setText("- 已经到底啦 -");
                    // Only the end state sets the text color; the loading case keeps whatever
                    // color the view already has.
                    vh.tv_state.setTextColor(Color.parseColor("#999999"));
                    break;
            }
        } else if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            CouponItemBean homeIconBean = items.get(position);
            // A null entry returns before any view is touched.
            if(homeIconBean == null) return;
            // The two leading spaces leave room for the icon: the span covers index 0 to 1, the
            // first space, and the second space separates icon and name.
            SpannableStringBuilder builder = new SpannableStringBuilder("  "+homeIconBean.getProductName());
            // Business types 2 and 4 each get their own icon; every other value, including the
            // default 0, gets the card icon.
            if (homeIconBean.getBusinessType() == 2){
                builder.setSpan(new CenteredImageSpan(context, R.mipmap.icon_rights_category_fast_charge),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (homeIconBean.getBusinessType() == 4){
                builder.setSpan(new CenteredImageSpan(context, R.mipmap.icon_rights_category_slow_charge),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                builder.setSpan(new CenteredImageSpan(context, R.mipmap.icon_rights_category_card),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.tvTitle.setText(builder);
            // Corners are rounded by 5 dp converted to pixels, and the error image is shown if
            // loading fails.
            Glide.with(context)
                    .load(homeIconBean.getMainUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(5.0F))))
                    .error(R.mipmap.ic_default_img_load_error)
                    .into(viewHolder.imageView);
            viewHolder.tvDePrice.setText("礼金抵扣："+"¥"+homeIconBean.getDiscountAmount());
            // Prices are doubles joined into strings directly, so 12.5 shows as 12.5 and 10 as
            // 10.0.
            viewHolder.tvNowPrice.setText(""+homeIconBean.getSettlePrice());
            viewHolder.tvOldPrice.setText("￥"+homeIconBean.getOfficialPrice());
            // setFlags replaces every paint flag with only strike-through and anti-aliasing.
            viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Each bind sets a new listener, replacing the one from the row's previous position.
            viewHolder.itemView.setOnClickListener(view -> {
                notifyItemClick(position, view);
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_FOOTER inflates an item row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
            return new FooterViewHolder(view);
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rights_category, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds an item row's views; ButterKnife fills the annotated fields through the generated
     * binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_brand_logo)
        RoundImageView imageView;
        @BindView(R.id.tv_rights_title)
        TextView tvTitle;
        @BindView(R.id.tv_rights_de_price)
        TextView tvDePrice;
        @BindView(R.id.tv_rights_fuhao)
        TextView tvRmb;
        @BindView(R.id.tv_rights_now_price)
        TextView tvNowPrice;
        @BindView(R.id.tv_rights_old_price)
        TextView tvOldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;
        @BindView(R.id.foot_view_item_tv)
        TextView tv_state;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the clicked row's view, its position captured at bind time, and its item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, CouponItemBean homeIconBean);
    }
}
