package com.qx.qmflh.ui.phonerecharge.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.base.listener.QxItemClickListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneProductInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeListInfoBean;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

/**
 * One product list shown as a three-column grid of PhoneRechargeProductViewBinder cells; a tap on
 * a cell hands the product to the listener.
 */
public class PhoneRechargeListViewBinder extends ItemViewBinder<PhoneRechargeListInfoBean, PhoneRechargeListViewBinder.ViewHolder> {

    /**
     * Cells fill left to right in rows of three, so 7 products take three rows and the last row
     * holds one cell.
     */
    private static final int COLUMNS = 3;

    private final Context context;
    private final QxItemClickListener<PhoneProductInfoBean> listener;
    /**
     * Starts as fast bill. It is read only while a row binds, so a new type reaches the cells only
     * when the rows are bound again.
     */
    private int productType = 1;

    public PhoneRechargeListViewBinder(Context context, QxItemClickListener<PhoneProductInfoBean> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes the current product type (1 fast bill, 2 traffic, 3 slow bill): it is the display mode
     * of the cells, so traffic cells show the product's standard text instead of the face value.
     */
    public void setSpanCount(int productType) {
        this.productType = productType;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_phone_recharge_list, parent, false));
    }

    /**
     * Each bind builds a fresh inner adapter and layout manager, so a recycled row never keeps the
     * previous list or display mode.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhoneRechargeListInfoBean bean) {
        // Binder state is copied in before registration so every cell of this list uses the same
        // listener and mode.
        PhoneRechargeProductViewBinder productBinder = new PhoneRechargeProductViewBinder();
        productBinder.setItemClickListener(listener);
        productBinder.setDisplayMode(productType);
        // A null product list becomes an empty list, giving an empty grid instead of a null
        // adapter source.
        MultiTypeAdapter adapter = new MultiTypeAdapter(bean.productList == null ? new ArrayList<>() : bean.productList);
        adapter.register(PhoneProductInfoBean.class, productBinder);
        holder.list.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        holder.list.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_product_list);
        }
    }
}
