/*
 * Fills an order notification row that holds a nested vertical list with one OrderItem row per
 * order. Each bind builds a new layout manager and a new adapter for that list. It then wires two
 * links that open app routes and call dialogListener.confirm(null). Last, it shows or hides the
 * upsell views by the VIP flag read from preferences.
 */
package com.qx.qmflh.ui.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.PreferencesUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.SophixStubApplication;
import com.qx.qmflh.ui.mine.vb.VIPInfo;
import com.qx.qmflh.ui.pw.orc.OrderItem;
import com.qx.qmflh.ui.pw.orc.OrderItemViewBinder;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class OrderNotificationViewBinder extends ItemViewBinder<OrderNotification, OrderNotificationViewBinder.ViewHolder> {

    private Context context;

    private QxDialogListener dialogListener;

    public OrderNotificationViewBinder(Context context, QxDialogListener dialogListener) {
        this.context = context;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderNotification orderNotification) {

        // A fresh manager and adapter are made on every bind, so a recycled holder never shows
        // another notification's orders.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        Items items = new Items();
        // addAll throws on a null list, so orderList must be set.
        items.addAll(orderNotification.getOrderList());
        MultiTypeAdapter typeAdapter = new MultiTypeAdapter(items);
        // The OrderItem binder is registered before setAdapter, so the adapter can already render
        // every item when the list attaches.
        typeAdapter.register(OrderItem.class, new OrderItemViewBinder(context));
        holder.recyclerView.setAdapter(typeAdapter);
        // Opens the order list route, confirms the dialog with null, then tracks the click with
        // errors swallowed.
        holder.lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderList");
                OrderNotificationViewBinder.this.dialogListener.confirm(null);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        holder.atOnceOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=VipRenew&props=%7B%22customScene%22%3A%22vip_rebate_dialog_buy%22%7D");
                OrderNotificationViewBinder.this.dialogListener.confirm(null);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        // Reads the same "vipInfo" preference JSON as OnlyOneOrderViewBinder, defaulting to an
        // empty string.
        String vipJson = PreferencesUtils.getString(SophixStubApplication.getInstance(), "vipInfo", "");
        VIPInfo vipInfo = JSON.parseObject(vipJson, VIPInfo.class);
        if (vipInfo == null) {
            // When parsing yields null, desc and atOnceOpen keep their previous visibility.
            return;
        }
        if (vipInfo.isIsVip()) {
            holder.desc.setVisibility(View.GONE);
            holder.atOnceOpen.setVisibility(View.GONE);
        } else {
            // Non-VIP users see the template text and the open button.
            holder.desc.setVisibility(View.VISIBLE);
            holder.atOnceOpen.setVisibility(View.VISIBLE);
            holder.desc.setText(orderNotification.getDiversionContextTemplate());
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_order_notfication, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.look_detail)
        TextView lookDetail;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.atOnceOpen)
        TextView atOnceOpen;
        @BindView(R.id.vipDesc)
        LinearLayout vipDesc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
