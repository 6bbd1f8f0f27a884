/*
 * Renders the free-zone rights banner: a minutes and seconds countdown split into four
 * single-digit texts, two links that open the same rule dialog, and a row of buyer heads. Each
 * bind takes the time from data.totalSecond through DateUtils.second2Array. The heads are
 * requested from BuyerHeadManager at most once per binder instance, guarded by the shared
 * headPending flag.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.content.Context;
import android.graphics.Typeface;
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
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.utils.DateUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.manager.head.BuyerHeadManager;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsBannerInfo;
import com.qx.app.utils.DialogUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 权益banner
 */
public class FreeZoneRightsBannerViewBinder extends ItemViewBinder<FreeZoneRightsBannerInfo, FreeZoneRightsBannerViewBinder.ViewHolder> {

    private Context context;

    /**
     * Shared by every holder this binder binds. After the first bind it stays false, so later
     * binds and rebinds leave the head row alone.
     */
    private boolean headPending = true;

    public FreeZoneRightsBannerViewBinder(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_free_zone_rights_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FreeZoneRightsBannerInfo data) {
        //倒计时
        List<String> timeList = DateUtils.second2Array(data.totalSecond);
        // Entry 1 of the array is used as minutes and entry 2 as seconds. The code needs at least
        // two characters in each, or list[1] and list2[1] throw.
        String minute = timeList.get(1);
        // split("") gives one entry per digit, so a two-digit "05" gives ["0", "5"].
        String[] list = minute.split("");
        holder.tvMinuteTens.setText(list[0]);
        holder.tvMinuteOnes.setText(list[1]);

        String second = timeList.get(2);
        String[] list2 = second.split("");
        holder.tvSecondTens.setText(list2[0]);
        holder.tvSecondOnes.setText(list2[1]);

        // Reapplied on every bind, which keeps the center rule text in italic sans-serif even on a
        // recycled holder.
        holder.tvCenterRule.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        // 点击事件
        holder.rule.setOnClickListener(v -> onRuleClick(v));

        holder.tvCenterRule.setOnClickListener(v -> onCenterRuleClick(v));
        // 用户头像
        loadHeadList(holder.headList);
    }

    /**
     * BuyerHeadManager gets the container and a count of 10.
     */
    private void loadHeadList(LinearLayout headList) {
        if (!headPending) {
            return;
        }
        headPending = false;
        // Only the first bound holder's container receives the heads. If the row is later bound to
        // a new holder, that holder's head box stays unfilled.
        BuyerHeadManager.getInstance().showHeads(context, headList, 10);
    }

    /**
     * 规则说明点击事件
     */
    private void onRuleClick(View v) {
        //打开规则说明页面
        DialogUtil.showFreeZoneActRuleDialog(context, QxHttpUrl.FREE_ZONE_RULE_URL);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does the same work as onRuleClick, for the second rule link. Each tap is tracked against the
     * view that was tapped.
     */
    private void onCenterRuleClick(View v) {
        //打开规则说明页面
        DialogUtil.showFreeZoneActRuleDialog(context, QxHttpUrl.FREE_ZONE_RULE_URL);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Filled by ButterKnife.bind from the matching ViewHolder_ViewBinding class when the holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_minute_tens)
        TextView tvMinuteTens;//分十位
        @BindView(R.id.tv_minute_ones)
        TextView tvMinuteOnes;//分个位
        @BindView(R.id.tv_second_tens)
        TextView tvSecondTens;//秒十位
        @BindView(R.id.tv_second_ones)
        TextView tvSecondOnes;//秒个位
        @BindView(R.id.tv_rule)
        TextView rule;//规则说明
        @BindView(R.id.tv_center_rule)
        TextView tvCenterRule;//规则说明

        @BindView(R.id.ll_head_box)
        LinearLayout headList;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
