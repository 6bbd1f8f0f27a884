/*
 * Binds CouponItemBean rows from the item_coupon_list layout in a multitype adapter and sends taps
 * to a detail page. The source string given at construction picks the styling. The detail-list
 * source gives a grey, padded card; the main-tab source gives white rows, with special backgrounds
 * on the first row this binder bound and on the last coupon row. Taps go through handleItemClick,
 * which picks a route from the business type and, for the detail-list source, also finishes the
 * current activity.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.BaseApplication;
import com.qx.base.utils.DensityUtil;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

/**
 *  券列表的适配器
 */
public class CouponListViewBinder extends ItemViewBinder<CouponItemBean, CouponListViewBinder.ViewHolder> {

    public static final String MAIN_TAB_LIST_SOURCE = "main_tab_list";
    public static final String COUPON_DETAIL_LIST_SOURCE = "coupon_detail_list";

    private Context context;
    /**
     * firstPosition comes from the first holder this binder ever binds and is never reset, so
     * later data changes keep the old index.
     */
    private boolean firstBind = true;
    private int firstPosition = 0;
    private String source = MAIN_TAB_LIST_SOURCE;

    public CouponListViewBinder(Context context) {
        this.context = context;
    }

    public CouponListViewBinder(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_coupon_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CouponItemBean item) {
        // Assumes the adapter's item list is a multitype Items; any other list type fails this
        // cast.
        Items adapterItems = (Items) getAdapter().getItems();
        int pos = holder.getAdapterPosition();
        int lastPos = adapterItems.size() - 1;
        if (firstBind) {
            firstPosition = pos;
            firstBind = false;
        }

        // A trailing AlreadyBottomItem is skipped when finding the last coupon. Example: 6 items
        // ending with the marker give lastPos 4 instead of 5.
        if (adapterItems.get(lastPos) instanceof AlreadyBottomItem) {
            lastPos = lastPos - 1;
        }

        switch (source) {
            case COUPON_DETAIL_LIST_SOURCE:
                holder.itemView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                holder.llContent.setBackgroundResource(R.drawable.shape_white_circle_15);
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), DensityUtil.dip2px(context, 7));
                break;
            case MAIN_TAB_LIST_SOURCE:
                // White is set first because holders are recycled, so a reused row does not keep a
                // first or last background. If one row is both first and last, the last background
                // wins because it is set afterwards.
                holder.llContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if(pos == firstPosition) {
                    holder.llContent.setBackgroundResource(R.drawable.main_vip_right_first);
                }
                if(pos == lastPos) {
                    holder.llContent.setBackgroundResource(R.drawable.main_vip_right_last);
                }
                break;
        }

        Glide.with(context).load(item.getMainUrl()).error(R.mipmap.ic_default_img_load_error).into(holder.imageView);
        holder.tvTitle.setText(item.getProductName());
        holder.old.setText("¥" + item.getOfficialPrice());
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
        holder.old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.now.setText("礼金抵扣 ¥" + item.getDiscountAmount());
        holder.getPrice.setText(item.getSettlePrice() + "");
        // A negative sales count is shown as 0.
        if(item.getSellNumber() < 0) {
            holder.sellNum.setText("月售 0");
        } else {
            holder.sellNum.setText("月售 " + item.getSellNumber());
        }

        // TextUtils.isEmpty also counts null as empty, so a missing brand hides the tag.
        if (!TextUtils.isEmpty(item.getBrandName())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(item.getBrandName());
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        // The listener is set on every bind, so a recycled row always opens its current item.
        holder.itemView.setOnClickListener(v -> handleItemClick(item, v));

    }

    /**
     * Items with a productId of 0 or less are only tracked, with no navigation. Otherwise the
     * bundle always carries couponSource and productId as strings, and id is either productId or
     * brandNo. The route opens before the current activity is finished. Tracking errors are
     * swallowed so they cannot break the click.
     */
    private void handleItemClick(CouponItemBean item, View v) {
        if(item.getProductId() <= 0) {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {}
            return;
        }

        int businessType = item.getBusinessType();
        Bundle bundle = new Bundle();
        bundle.putString("couponSource", "" + item.getCouponSource());
        bundle.putString("productId", "" + item.getProductId());
        switch (businessType) {

            // Types 1 and 3 use the same route and id as the default branch; only types 2 and 4
            // differ.
            case 1:
            case 3:
                bundle.putString("id", "" + item.getProductId());
                AppRouter.openPageWithBundle("privilegeDetail", bundle);
                break;
            case 2:
            case 4:
                bundle.putString("id", item.getBrandNo());
                AppRouter.openPageWithBundle("privilegeDetailRecharge", bundle);
                break;
            default:
                bundle.putString("id", "" + item.getProductId());
                AppRouter.openPageWithBundle("privilegeDetail", bundle);
        }

        Activity activity = BaseApplication.currentActivity();
        if (TextUtils.equals(source, COUPON_DETAIL_LIST_SOURCE) && activity != null) {
            activity.finish();
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ignored) {}
    }

    /**
     * The fields are package-private because the ViewBinding class writes them directly;
     * ButterKnife.bind fills them in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_logo)
        RoundImageView imageView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_old_price)
        TextView old;
        @BindView(R.id.tv_now_price)
        TextView now;
        @BindView(R.id.tv_get_price)
        TextView getPrice;
        @BindView(R.id.tv_sell_number)
        TextView sellNum;
        @BindView(R.id.tv_go_buy)
        TextView goBuy;
        @BindView(R.id.tv_tag)
        TextView tag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
