/*
 * Renders a BuyPrivilegeItem as a two-column grid of banners inside the row. Each bind copies all
 * banners into a new adapter whose only registered type is BannerBean, drawn by
 * PrivilegeItemViewBinder. It then gives the holder's ScrollRecycleView a new GridLayoutManager
 * with span count 2. Rows with a null or empty banner list are left as they were.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.recycle.ScrollRecycleView;
import com.qx.qmflh.ui.main.recycle.space.BuyPrivilegeSpace;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BuyPrivilegeItemViewBinder extends ItemViewBinder<BuyPrivilegeItem, BuyPrivilegeItemViewBinder.ViewHolder> {

    private Context context;

    public BuyPrivilegeItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull BuyPrivilegeItemViewBinder.ViewHolder holder, @NonNull BuyPrivilegeItem item) {

        List<BannerBean> bannerBeans = item.getVipBannerBeans();
        if (bannerBeans != null && bannerBeans.size() > 0) {
            List<Object> objectList1 = new Items();

            objectList1.addAll(bannerBeans);

            // With a span count of 2, four or fewer banners fill at most two rows, and for such
            // lists the inner list's scrolling is switched off through setNeedScroll(false).
            if (objectList1.size() <= 4) {
                holder.rv.setNeedScroll(false);
            }

            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 2);

            MultiTypeAdapter multiTypeAdapter1 = new MultiTypeAdapter(objectList1);

            // addItemDecoration adds another decoration on every call. Without this check, a
            // recycled holder would gain one more BuyPrivilegeSpace on each bind and the spacing
            // would pile up.
            if (holder.rv.getItemDecorationCount() == 0) {
                holder.rv.addItemDecoration(new BuyPrivilegeSpace());
            }

            multiTypeAdapter1.register(BannerBean.class, new PrivilegeItemViewBinder(context));

            holder.rv.setLayoutManager(gridLayoutManager1);
            holder.rv.setAdapter(multiTypeAdapter1);
        }

    }

    @NonNull
    @Override
    protected BuyPrivilegeItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_buy_privilege_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv)
        ScrollRecycleView rv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
