/*
 * Renders a BuyKingKongItem as a horizontally paged grid of entries with a page indicator. Each
 * bind maps every TransformerBean to a HeadVipRightItem. It then builds a new MultiTypeAdapter,
 * layout manager and scroll helper for the holder's recycler view. Last, it attaches the indicator
 * to that recycler view. The binder itself keeps no list state, only the context.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.buy.recycle.HorizontalPageLayoutManager;
import com.qx.qmflh.ui.buy.recycle.PagingScrollHelper;
import com.qx.qmflh.ui.buy.view.HIndicators;
import com.qx.qmflh.ui.main.bean.TransformerBean;
import com.qx.qmflh.ui.main.recycle.head.HeadVipRightItem;
import com.qx.qmflh.ui.main.recycle.head.HeadVipRightViewBinder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BuyKingKongItemViewBinder extends ItemViewBinder<BuyKingKongItem, BuyKingKongItemViewBinder.ViewHolder> {

    private Context context;

    public BuyKingKongItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull BuyKingKongItemViewBinder.ViewHolder holder, @NonNull BuyKingKongItem item) {


        List<TransformerBean> beanList = item.getTransformerBeans();

        if (beanList != null && !beanList.isEmpty()) {
            // Filled in the same order as beanList, which sets the order of the entries on screen.
            List<Object> vipRightList = new Items();

            for (TransformerBean bean : beanList) {
                HeadVipRightItem vipRightItem = new HeadVipRightItem();
                vipRightItem.setImgUrl(bean.getImgUrl());
                vipRightItem.setTitle(bean.getName());
                vipRightItem.setSubTitle(bean.getShortName());
                vipRightItem.setLinkUrl(bean.getLinkUrl());

                // The conversion settings move across under new names: isNeedConvert becomes
                // needTransfer, transferUrl becomes the transfer API address, and extInfo becomes
                // the transfer params.
                vipRightItem.setNeedTransfer(bean.isNeedConvert());
                vipRightItem.setTransferApiAddress(bean.getTransferUrl());
                vipRightItem.setTransferParams(bean.getExtInfo());

                // linkUrl is used both as the link URL and as the scheme URL.
                vipRightItem.setSchemeUrl(bean.getLinkUrl());
                vipRightItem.setWebUrl("");

                vipRightList.add(vipRightItem);
            }

            HorizontalPageLayoutManager pageLayoutManager1 = new HorizontalPageLayoutManager(2, 5);
            PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
            scrollHelper1.setUpRecyclerView(holder.recyclerView);
            scrollHelper1.setOnPageChangeListener(page -> {
            });

            // Hides the indicator when there are 10 entries or fewer, which is 2 × 5 as passed to
            // the layout manager above. With 11 entries the indicator keeps whatever visibility it
            // had.
            if (vipRightList.size() <= 10) {
                holder.indicators.setVisibility(View.GONE);
            }

            MultiTypeAdapter adapter1 = new MultiTypeAdapter(vipRightList);

            // This is the only registered type, and that is enough because every element added
            // above is a HeadVipRightItem.
            adapter1.register(HeadVipRightItem.class, new HeadVipRightViewBinder(context, 2));

            holder.recyclerView.setLayoutManager(pageLayoutManager1);
            holder.recyclerView.setAdapter(adapter1);
        }

        // Runs even when beanList is null or empty. In that case the recycler view keeps whatever
        // layout manager and adapter it already had.
        holder.indicators.bindRecyclerView(holder.recyclerView);
    }

    @NonNull
    @Override
    protected BuyKingKongItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_buy_king_kong_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv)
        RecyclerView recyclerView;
        @BindView(R.id.hIndicator)
        HIndicators indicators;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
