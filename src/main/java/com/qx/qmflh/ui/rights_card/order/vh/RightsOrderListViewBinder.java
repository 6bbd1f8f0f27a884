/*
 * Renders one RightsOrderList as a titled section containing its own grid of menu entries. On each
 * bind it builds a fresh adapter over the section's menu list and registers an
 * OrderListItemViewBinder whose style follows the section type. It then attaches that adapter,
 * with a GridLayoutManager, to the section's nested RecyclerView.
 */
package com.qx.qmflh.ui.rights_card.order.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.order.bean.MenuOrderBean;
import com.qx.qmflh.ui.rights_card.order.data_module.RightsOrderList;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RightsOrderListViewBinder extends ItemViewBinder<RightsOrderList, RightsOrderListViewBinder.ViewHolder> {

    //上下文参数
    private Context context;

    /**
     * 创建一个RightsOrderListViewBinder
     */
    public RightsOrderListViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RightsOrderList rightsOrderListBean) {
        Items items = new Items();
        // The adapter keeps the items list it was given, so the entries added below are what the
        // grid shows once the adapter is attached.
        final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        //每行的列数
        int spanCount=5;
        // Type 1 pairs style 1 cells with 5 columns, and type 2 pairs style 2 cells with 4
        // columns; both read getOrderData, which must be non-null. Any other type keeps 5 columns,
        // leaves the title as it was, registers no binder and shows an empty grid.
        if(rightsOrderListBean.getType() == 1) {
            holder.title.setText(rightsOrderListBean.getOrderData().getName());
            adapter.register(MenuOrderBean.class, new OrderListItemViewBinder(context, 1));
            List<MenuOrderBean> itemList = rightsOrderListBean.getOrderData().getMenuList();
            // A null or empty menu list leaves the grid empty but still attached.
            if (itemList != null && !itemList.isEmpty()) {
                items.addAll(itemList);
            }
            spanCount=5;
        } else if (rightsOrderListBean.getType() == 2) {
            holder.title.setText(rightsOrderListBean.getOrderData().getName());
            adapter.register(MenuOrderBean.class, new OrderListItemViewBinder(context, 2));
            spanCount=4;
            List<MenuOrderBean> itemList = rightsOrderListBean.getOrderData().getMenuList();
            if (itemList != null && !itemList.isEmpty()) {
                items.addAll(itemList);
            }
        }

        //实例化一个GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        // A new layout manager and adapter replace the previous ones on every bind, so a recycled
        // section never shows another section's entries.
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
    }



    /**
     * ButterKnife的bind方法完成视图绑定到viewHolder
     */
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_rights_order_list, parent, false);
        return new ViewHolder(root);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.rv_rights_order_item)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
