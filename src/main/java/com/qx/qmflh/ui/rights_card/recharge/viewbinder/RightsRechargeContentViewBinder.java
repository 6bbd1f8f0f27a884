/*
 * Renders the recharge content cell: an optional clickable banner plus a three-column grid of
 * product tiles, each drawn by RightsRechargeProductItemBinder. Every bind builds a fresh nested
 * MultiTypeAdapter over a copy of the product list, with the product ad, if any, appended as a
 * last tile tagged businessType -1. A tile tap flows back through onItemSelected and
 * selectProduct, which mark the beans whose productId matches, redraw the grid and report the bean
 * to the outer ProductSelectListener.
 */
package com.qx.qmflh.ui.rights_card.recharge.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.ImageUtil;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.rights_card.recharge.bean.RechargeProductBean;
import com.qx.qmflh.ui.rights_card.recharge.bean.RightsRechargeContentDataBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/*
 * 权益 充值 内容 【充值选项】
 */
public class RightsRechargeContentViewBinder extends ItemViewBinder<RightsRechargeContentDataBean, RightsRechargeContentViewBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_content)
        RecyclerView rvContent;

        @BindView(R.id.img_banner_ad)
        ImageView bannerAd;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the chosen bean after the selection flags have been updated and the grid redrawn.
     */
    public interface ProductSelectListener {
        /**
         * 产品被选中回调
         *
         * @param bean data
         */
        void onProductSelected(RechargeProductBean bean);
    }


    private Context context;

    /**
     * May be null; a selection then only updates the grid.
     */
    private ProductSelectListener productSelectListener = null;

    public RightsRechargeContentViewBinder(Context context, ProductSelectListener listener) {
        this.context = context;
        this.productSelectListener = listener;

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.activity_right_recharge_content_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Both adapter and items are recreated in every onBindViewHolder call, and selectProduct
     * refreshes the adapter from the most recent bind.
     */
    private MultiTypeAdapter adapter;

    private Items items;


    /**
     * Sets isSelect true only where productId equals the tapped bean's and false elsewhere; with
     * products 11, 12 and 13 and a tap on 12, only the middle tile is selected. The beans are the
     * same objects as in the data bean's list, so the flags survive a rebind.
     */
    private void selectProduct(List<RechargeProductBean> items, RechargeProductBean bean) {
        for (RechargeProductBean item : items) {
            item.isSelect = item.productId == bean.productId;
        }
        // A full refresh is needed because the previously selected tile must also redraw as
        // unselected.
        adapter.notifyDataSetChanged();
        if (productSelectListener != null) {
            productSelectListener.onProductSelected(bean);
        }
    }

    private void onItemSelected(List<RechargeProductBean> items, RechargeProductBean bean) {
        selectProduct(items, bean);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RightsRechargeContentDataBean data) {
        items = new Items();
        adapter = new MultiTypeAdapter(items);

        // With no banner the ImageView's visibility is left as it is.
        if (data.bannerAd != null) {

            ImageUtil.loadHttpImg(data.bannerAd.getBannerImageUrl(), holder.bannerAd);
            holder.bannerAd.setVisibility(View.VISIBLE);
            holder.bannerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QxAdManager.getInstance().onBannerClick(data.bannerAd);
                    // Tracking errors are caught so they cannot break the banner click that
                    // already ran.
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {
                    }
                }
            });
        }
        // A null list stops here, after the banner is set, and rvContent is not given the new
        // adapter.
        List<RechargeProductBean> productList = data.productList == null ? null : new ArrayList<>(data.productList);
        if (productList == null) return;

        if (data.productAd != null) {
            RechargeProductBean item = new RechargeProductBean();
            item.businessType = -1;
            item.productAd = data.productAd;
            // This appends to a copy of the data bean's list, so binding the same bean again
            // still shows a single ad tile.
            productList.add(item);
        }


        // The lambda captures this bind's productList, so selection walks the list including any
        // ad tile.
        adapter.register(RechargeProductBean.class,
                new RightsRechargeProductItemBinder(
                        bean -> onItemSelected(productList, bean)));

        items.addAll(productList);
        // Three columns: five products plus an ad give six tiles in two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        holder.rvContent.setLayoutManager(gridLayoutManager);
        holder.rvContent.setAdapter(adapter);
    }
}
