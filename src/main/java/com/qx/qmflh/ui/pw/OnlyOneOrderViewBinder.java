/*
 * Fills a one-order notification row from an OnlyOneOrder, using only the first OrderItem. It
 * loads the product image, then wires three links that open app routes and call
 * dialogListener.confirm(null). Next it picks the rebate texts and the visible upsell views: first
 * by orderType, and for other order types by the VIP flag stored in preferences. Last, it sets the
 * gift message from giftStatus. Several steps return early or skip cases, and any view those
 * skipped steps would set keeps its state from the holder's previous bind.
 */
package com.qx.qmflh.ui.pw;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.PreferencesUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.SophixStubApplication;
import com.qx.qmflh.ui.mine.vb.VIPInfo;
import com.qx.qmflh.ui.pw.orc.OrderItem;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.app.utils.AppRouter;

import java.math.BigDecimal;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class OnlyOneOrderViewBinder extends ItemViewBinder<OnlyOneOrder, OnlyOneOrderViewBinder.ViewHolder> {


    private Context context;
    private QxDialogListener dialogListener;

    public OnlyOneOrderViewBinder(Context context, QxDialogListener dialogListener) {
        this.context = context;
        this.dialogListener = dialogListener;

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OnlyOneOrder onlyOneOrder) {
        // Each early return here leaves the recycled holder's views and listeners as they were.
        if (onlyOneOrder == null)
            return;
        List<OrderItem> orderList = onlyOneOrder.getOrderList();

        if (orderList == null || orderList.size() == 0)
            return;

        // Only the first item of the list is ever shown.
        OrderItem orderItem = orderList.get(0);
        if (orderItem == null)
            return;


        // Glide loads the image asynchronously, tied to the context given to the constructor.
        Glide.with(context).load(orderItem.getImg()).into(holder.productLogo);
        // Both branches below overwrite this text with userRebateAmount.
        holder.rightPrice.setText(
                "￥" + onlyOneOrder.getOrderList().get(0).getMoreRebate()
        );

        // Opens the order list route, then tells the dialog listener to confirm with null;
        // tracking errors are swallowed.
        holder.lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderList");
                OnlyOneOrderViewBinder.this.dialogListener.confirm(null);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        // This link and atOnceOpen open the same VIP renew route and both call confirm(null).
        holder.lookVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=VipRenew&props=%7B%22customScene%22%3A%22vip_rebate_dialog_buy%22%7D");
                OnlyOneOrderViewBinder.this.dialogListener.confirm(null);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        holder.atOnceOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=VipRenew&props=%7B%22customScene%22%3A%22vip_rebate_dialog_buy%22%7D");
                OnlyOneOrderViewBinder.this.dialogListener.confirm(null);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        // The match is exact and case-sensitive, and a null orderType takes the else branch.
        if (TextUtils.equals(onlyOneOrder.getOrderType(), "vipSuccess")) {
            holder.totalFan.setVisibility(View.VISIBLE);
            holder.totalFan.setText("本单共返现");
            // Total cashback is moreRebate plus userRebateAmount, e.g. 3.5 + 1.2 gives
            // "本单共返现4.7元". The sum is taken in decimal, so no binary rounding appears in the text.
            BigDecimal temp = BigDecimal.valueOf(onlyOneOrder.getOrderList().get(0).getMoreRebate()).add(BigDecimal.valueOf(onlyOneOrder.getOrderList().get(0).getUserRebateAmount()));
            // toPlainString keeps the sum out of scientific notation.
            holder.totalFan.append(temp.toPlainString());
            holder.totalFan.append("元");
            holder.lookVip.setVisibility(View.VISIBLE);
            holder.desc.setVisibility(View.GONE);
            holder.atOnceOpen.setVisibility(View.GONE);
            holder.fanOrderType.setText("VIP特权多返");
            // Unlike the else branch, this text has no currency sign.
            holder.rightPrice.setText(String.valueOf(onlyOneOrder.getOrderList().get(0).getUserRebateAmount()));

        } else {

            holder.fanOrderType.setText("确认收货后返");
            holder.rightPrice.setText("￥" + String.valueOf(onlyOneOrder.getOrderList().get(0).getUserRebateAmount()));
            // The VIP flag is read as JSON saved under "vipInfo", with an empty string as the
            // default.
            String vipJson = PreferencesUtils.getString(SophixStubApplication.getInstance(), "vipInfo", "");
            VIPInfo vipInfo = JSON.parseObject(vipJson, VIPInfo.class);
            if (vipInfo == null) {
                // Returning here also skips the gift status section, so totalFan and hit keep
                // their previous state.
                return;
            } else if (vipInfo.isIsVip()) {

                // VIP users see no upsell: lookVip, desc and atOnceOpen are all hidden.
                holder.lookVip.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
                holder.atOnceOpen.setVisibility(View.GONE);

            } else {
                // Non-VIP users get the description template and the open button instead of
                // lookVip.
                holder.lookVip.setVisibility(View.GONE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.atOnceOpen.setVisibility(View.VISIBLE);
                holder.desc.setText(onlyOneOrder.getDiversionContextTemplate());
            }
        }
        // A null or empty status logs an error and skips the gift message.
        if (TextUtils.isEmpty(onlyOneOrder.getGiftStatus())) {
            Log.e("QX_ORDER", "GiftStatus is null");
            return;
        }
        // Any status other than the three cases changes neither totalFan nor hit. The "used" case
        // replaces any total set above, e.g. giftAmount "5" gives "已使用5元新人红包".
        switch (onlyOneOrder.getGiftStatus()) {

            case "none":
                holder.totalFan.setVisibility(View.GONE);
                holder.hit.setVisibility(View.GONE);
                break;
            case "used":
                holder.totalFan.setVisibility(View.VISIBLE);
                holder.totalFan.setText("已使用");
                holder.totalFan.append(onlyOneOrder.getGiftAmount());
                holder.totalFan.append("元新人红包");
                break;
            // With giftAmount "5" this reads "因实付不足5元，新人红包使用失败".
            case "use_fail":
                holder.totalFan.setVisibility(View.GONE);
                holder.hit.setVisibility(View.VISIBLE);
                holder.hit.setText("因实付不足");
                holder.hit.append(String.valueOf(onlyOneOrder.getGiftAmount()));
                holder.hit.append("元，新人红包使用失败");
                break;
        }


    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching it; the RecyclerView attaches it later.
        View root = inflater.inflate(R.layout.item_only_one_order, parent, false);
        return new ViewHolder(root);
    }

    /**
     * ButterKnife.bind fills these ten fields through the generated binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderType)
        TextView orderType;
        @BindView(R.id.product_logo)
        RoundImageView productLogo;
        @BindView(R.id.fanOrderType)
        TextView fanOrderType;
        @BindView(R.id.right_price)
        TextView rightPrice;
        @BindView(R.id.totalFan)
        TextView totalFan;
        @BindView(R.id.hit)
        TextView hit;
        @BindView(R.id.look_detail)
        TextView lookDetail;
        @BindView(R.id.lookVip)
        TextView lookVip;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.atOnceOpen)
        TextView atOnceOpen;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
