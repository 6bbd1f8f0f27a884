/*
 * Renders a wallet summary row from CashInfo: a coin count, an amount waiting for settlement and
 * an available amount. It also wires five text views to open a web page or in-app routes.
 * onCreateViewHolder inflates item_cash_info and the holder binds its eight fields.
 * onBindViewHolder then fills the text and sets the listeners each time the row is bound, so each
 * listener replaces the previous one instead of adding to it.
 */
package com.qx.qmflh.ui.mine.vb;

import com.qx.base.config.HostConfig;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;

public class CashInfoViewBinder extends ItemViewBinder<CashInfo, CashInfoViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull CashInfo cashInfo) {
        // Both accounts must be present. If either is null the method returns before touching any
        // view, so text and listeners stay as the layout or an earlier bind of this holder left
        // them.
        if(cashInfo.getCashAccount() == null || cashInfo.getCoinAccount() ==  null){
            return;
        }
        // The int coin count is shown as is, for example 120 becomes "120".
        holder.cinCount.setText(String.valueOf(cashInfo.getCoinAccount().getCurrentCoin()));
        // Zero is special-cased because String.valueOf on a double prints "0.0". An amount of 0.0
        // shows "0", while 12.5 shows "12.5" and 3.0 still shows "3.0".
        if(cashInfo.getCashAccount().getWaitSettleAmount() == 0){
            holder.tvAccessAmount.setText("0");
        }else{
            holder.tvAccessAmount.setText(String.valueOf(cashInfo.getCashAccount().getWaitSettleAmount()));
        }

        // The available amount follows the same zero rule.
        if(cashInfo.getCashAccount().getAvailableAmount() == 0){
            holder.tiXian.setText("0");
        }else{
            holder.tiXian.setText(String.valueOf(cashInfo.getCashAccount().getAvailableAmount()));
        }

        holder.myCin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is built from the H5 host that HostConfig returns plus a fixed hash
                // path, so the page host follows that configuration.
                AppRouter.openWebView(HostConfig.get(HostConfig.H5) + "/#/app_h5/my_wallet");
                try {
                    // Tracking runs after navigation has started, and any Throwable it raises is
                    // caught and ignored so the handler still returns normally.
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false) ;
                } catch (Throwable th) {}

            }
        });

        holder.tiXianFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the WithDraw route through the app scheme URL.
                AppRouter.openUrl("qmflh://reactNativePage?routeName=WithDraw");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false) ;
                } catch (Throwable th) {}

            }
        });

        holder.ableTiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same OrderList route as the waiting-settlement link below, differing only in the
                // encoded props index: 1 here, 0 there.
                AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderList&props=%7b%22index%22%3a1%7d");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false) ;
                } catch (Throwable th) {}

            }
        });

        holder.waitAccessAcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderList&props=%7b%22index%22%3a0%7d");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false) ;
                } catch (Throwable th) {}

            }
        });

        holder.flage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the RewardRule page by name rather than through a scheme URL.
                AppRouter.openReactPage("RewardRule");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false) ;
                } catch (Throwable th) {}

            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_cash_info, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flage)
        TextView flage;
        @BindView(R.id.ti_xian_flag)
        TextView tiXianFlag;
        @BindView(R.id.tv_access_amount)
        TextView tvAccessAmount;
        @BindView(R.id.ti_xian)
        TextView tiXian;
        @BindView(R.id.my_cin)
        TextView myCin;
        @BindView(R.id.cin_count)
        TextView cinCount;
        @BindView(R.id.ableTiXian)
        TextView ableTiXian;
        @BindView(R.id.waitAccessAcount)
        TextView waitAccessAcount;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills all eight fields, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
