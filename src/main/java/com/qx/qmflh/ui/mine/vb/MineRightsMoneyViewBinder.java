/*
 * Binds the funds block of the mine page from a MineRightsMoney item. onCreateViewHolder inflates
 * item_mine_rights_money. onBindViewHolder writes three amounts, each passed through
 * StringUtils.clearNumber: the rights-fund available amount, and the withdrawal account's pending
 * and available amounts. It then wires five click targets. Each click first routes through
 * AppRouter to a React Native route or page, then reports the view to ASMProbeHelp. The binder
 * keeps no state of its own, so all shown data comes from the bound item.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.mine.bean.NewRightsAccountBean;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 我的界面--资金模块
 */
public class MineRightsMoneyViewBinder extends ItemViewBinder<MineRightsMoney, MineRightsMoneyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_mine_rights_money, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MineRightsMoney item) {
        // Without a rights-fund account the amount text is left as it was, which for a recycled
        // holder is the previous item's value.
        NewRightsAccountBean newRightsFundAccount = item.getNewRightsFundAccount();
        if (newRightsFundAccount != null) {
            holder.moneyNum.setText(StringUtils.clearNumber(newRightsFundAccount.availableAmount));
        }
        CashInfo cashInfo = item.getCashInfo();
        // CashInfo, its cash account and its coin account must all be present; otherwise neither
        // withdrawal amount is set and no listener is attached on this bind.
        if (cashInfo != null && cashInfo.getCashAccount() != null && cashInfo.getCoinAccount() != null) {
            //设置数量
            holder.tvAccessAmount.setText(StringUtils.clearNumber(cashInfo.getCashAccount().getWaitSettleAmount()));// 提现账户 待到账
            holder.tiXian.setText(StringUtils.clearNumber(cashInfo.getCashAccount().getAvailableAmount()));//提现账户 可用

            //提现跳转
            holder.tiXianFlag.setOnClickListener(v -> {
                // Navigation runs before tracking, and the try/catch drops any Throwable from
                // ASMProbeHelp, so a tracking failure cannot interrupt a route that is already
                // opened.
                AppRouter.openUrl("qmflh://reactNativePage?routeName=WithDraw");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            });
            //可用提现
            holder.ableTiXian.setOnClickListener(v -> {
                // Same WithDraw route as tiXianFlag, so both views lead to one page.
                AppRouter.openUrl("qmflh://reactNativePage?routeName=WithDraw");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            });

            //代到账
            holder.waitAccessAcount.setOnClickListener(v -> {
                // Opens the OrderList route with a percent-encoded props query parameter.
                AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderList&props=%7b%22index%22%3a0%7d");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            });
            //规则跳转
            holder.flage.setOnClickListener(v -> {
                AppRouter.openReactPage("RewardRule");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            });
            //权益直达
            holder.clRightsBox.setOnClickListener(v -> {
                AppRouter.openReactPage("RightsDetail");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rights_money_num)
        TextView moneyNum;
        @BindView(R.id.cl_rights_box)
        ConstraintLayout clRightsBox;//权益直达
        @BindView(R.id.flage)
        TextView flage;
        @BindView(R.id.ti_xian_flag)//提现跳转
                TextView tiXianFlag;
        @BindView(R.id.tv_access_amount)
        TextView tvAccessAmount;// 提现 待到账
        @BindView(R.id.ti_xian)
        TextView tiXian;// 提现 可用金额
        @BindView(R.id.ableTiXian)
        TextView ableTiXian;//去提现
        @BindView(R.id.waitAccessAcount)
        TextView waitAccessAcount;// 代到账

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
