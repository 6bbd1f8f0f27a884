/*
 * Binds the header of the free zone product list: the total, returned, invalid and awaiting
 * amounts as text, a segmented bar that splits the total into those parts, and a horizontal list
 * of red packets. onBindViewHolder computes the bar boundaries with calcRatio on a 0 to
 * MAX_PROGRESS scale, formats amounts with formatAmount, passes the packet list to bindRedPackets
 * and wires the rule, order and withdraw links. Each of those three clicks also reports to
 * ASMProbeHelp and ignores any error the report throws.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.constant.QxHttpUrl;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityInfo;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRedPacket;
import com.qx.qmflh.ui.view.segment.SegmentedBarView;
import com.qx.qmflh.ui.view.segment.SegmentItem;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FreeZoneProductHeadViewBinder extends ItemViewBinder<FreeZoneActivityInfo, FreeZoneProductHeadViewBinder.ViewHolder> {


    private Context context;
    /**
     * Length of the bar's scale; calcRatio maps amounts onto 0 to this value.
     */
    private static final int MAX_PROGRESS = 1000;

    public FreeZoneProductHeadViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_free_zone_product_head, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FreeZoneActivityInfo item) {
        double allAmount = item.getAllAmount();
        double rebateAmount = item.getRebateAmount();
        double invalidAmount = item.getInvalidAmount();
        double leftAmount = item.getLeftAmount();
        // A negative total hides both total lines, and calcRatio then returns 0 for every part, so
        // all boundaries start at 0.
        if (allAmount >= 0) {
            holder.tvTotal.setVisibility(View.VISIBLE);
            holder.tvTotal.setText("所有红包总计" + formatAmount(allAmount) + "元，每日可拆1个红包");
            holder.tvTotalBack.setVisibility(View.VISIBLE);
            holder.tvTotalBack.setText("返现总额" + formatAmount(allAmount) + "元");
        } else {
            holder.tvTotal.setVisibility(View.GONE);
            holder.tvTotalBack.setVisibility(View.GONE);
        }
        holder.tvDays.setText("可连续拆" + item.getRebateDays() + "天");
        holder.tvTips.setText(item.getRuleDescription());
        // Shown as the raw value, without formatAmount trimming.
        holder.tvToAmount.setText(item.getToAccountAmount() + "");
        holder.tvAlreadyBack.setText("●已返" + formatAmount(rebateAmount) + "元");
        holder.tvNoEffect.setText("●失效" + formatAmount(invalidAmount) + "元");
        holder.tvWaitMoney.setText("●待领取" + formatAmount(leftAmount) + "元");
        List<SegmentItem> segmentItemList = new ArrayList<>();
        // Worked example with allAmount 100, rebateAmount 30, invalidAmount 10 and leftAmount 60:
        // firstStart is 300 and secondStart is 400.
        float firstStart = calcRatio(rebateAmount, allAmount);
        float secondStart = firstStart + calcRatio(invalidAmount, allAmount);
        float thirdStart = secondStart;
        // In the example, 60 is below 100 and 402 is under 1000, so thirdStart becomes 402 and
        // leaves a 2-unit span after the grey part. When leftAmount equals allAmount, no span is
        // inserted.
        if (leftAmount < allAmount && thirdStart + 2 < MAX_PROGRESS) {
            thirdStart = thirdStart + 2;
        }
        // The bar value sits one unit before thirdStart, which is 401 in the example.
        float valueSize = thirdStart - 1;
        if (rebateAmount > 0) {
            segmentItemList.add(new SegmentItem(0f, firstStart, "", Color.parseColor("#FF4645")));
        }
        if (invalidAmount > 0) {
            segmentItemList.add(new SegmentItem(firstStart, secondStart, "", Color.parseColor("#CFCFCF")));
        }
        // In the example this adds the red span from 400 to 402, and the next check adds yellow
        // from 402 to 1000. Amounts of zero get no segment, so no empty piece is drawn.
        if (leftAmount > 0 && leftAmount != allAmount) {
            segmentItemList.add(new SegmentItem(secondStart, thirdStart, "", Color.parseColor("#FF4645")));
        }
        if (leftAmount > 0) {
            segmentItemList.add(new SegmentItem(thirdStart, (float) MAX_PROGRESS, "", Color.parseColor("#FED582")));
        }
        holder.scaleProgressView.setValue(valueSize, "");
        holder.scaleProgressView.setSegments(segmentItemList);
        bindRedPackets(holder.rvRedPackage, item);
        // Listeners are set again on every bind, replacing those left by a previous item on a
        // recycled row.
        holder.rule.setOnClickListener(v -> onRuleClick(v));
        holder.order.setOnClickListener(v -> {
            AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderList");
            // Tracking runs after navigation, and any Throwable from it is swallowed so the click
            // still completes.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable t) {
            }
        });
        holder.getMoney.setOnClickListener(v -> {
            AppRouter.openUrl("qmflh://reactNativePage?routeName=WithDraw");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable t) {
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_red_packet_num)
        TextView tvTotal;
        @BindView(R.id.tv_back_money_title)
        TextView tvTotalBack;
        @BindView(R.id.tv_already_back_money)
        TextView tvAlreadyBack;
        @BindView(R.id.tv_no_effect_money)
        TextView tvNoEffect;
        @BindView(R.id.tv_wait_get_money)
        TextView tvWaitMoney;
        @BindView(R.id.tv_days_title)
        TextView tvDays;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.iv_already_arrived_money_num)
        TextView tvToAmount;
        @BindView(R.id.pb_money)
        SegmentedBarView scaleProgressView;
        @BindView(R.id.rv_red_package)
        RecyclerView rvRedPackage;
        @BindView(R.id.tv_activity_rule)
        TextView rule;
        @BindView(R.id.tv_my_order_list)
        TextView order;
        @BindView(R.id.get_money)
        TextView getMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Shows one horizontal card per packet, padding with blank FreeZoneRedPacket entries until
     * there are getRebateDays() cards, then scrolls to the first packet whose status is 2 or 4. A
     * null or empty list returns before any adapter is set, so a recycled row keeps its old list.
     */
    private void bindRedPackets(RecyclerView rvRedPackage, FreeZoneActivityInfo item) {
        if (item.getRedPacketList() == null || item.getRedPacketList().isEmpty()) {
            return;
        }
        Items oldItems = new Items();
        List<FreeZoneRedPacket> redPacketList = item.getRedPacketList();
        int rebateDays = item.getRebateDays();
        if (rebateDays > redPacketList.size()) {
            // Example: rebateDays 7 with 4 packets appends 3 blanks. The blanks go into the list
            // returned by getRedPacketList.
            int missingCount = rebateDays - redPacketList.size();
            for (int i = 0; i < missingCount; i++) {
                redPacketList.add(new FreeZoneRedPacket());
            }
        }
        oldItems.addAll(redPacketList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvRedPackage.setLayoutManager(layoutManager);
        MultiTypeAdapter oldAdapter = new MultiTypeAdapter(oldItems);
        oldAdapter.register(FreeZoneRedPacket.class, new FreeZoneRedPackageViewBinder(context));
        rvRedPackage.setAdapter(oldAdapter);
        for (int i = 0; i < redPacketList.size(); i++) {
            FreeZoneRedPacket packet = redPacketList.get(i);
            if (packet.getStatus() == 2 || packet.getStatus() == 4) {
                // The first match is placed two cards in from the left where possible: index 5
                // scrolls to position 3, while indexes 0 and 1 scroll to themselves.
                if (i - 2 < 0) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                } else {
                    layoutManager.scrollToPositionWithOffset(i - 2, 0);
                }
                return;
            }
        }
    }

    /**
     * Turns the String.valueOf text of the double into display text by dropping an all-zero
     * fraction: 12.0 becomes "12", while 12.5 stays "12.5".
     */
    private String formatAmount(double amount) {
        String amountStr = String.valueOf(amount);
        if (!TextUtils.isEmpty(amountStr)) {
            String[] split = amountStr.split("\\.");
            if (split.length > 1) {
                if (split[1].equals("000") || split[1].equals("00") || split[1].equals("0")) {
                    amountStr = split[0];
                }
            }
        }
        return amountStr;
    }

    private void onRuleClick(View view) {
        DialogUtil.showFreeZoneActRuleDialog(context, QxHttpUrl.FREE_ZONE_RULE_URL);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns part as a share of total on the 0 to MAX_PROGRESS scale, so 30 of 120 gives 250. A
     * zero or negative input gives 0, which also avoids dividing by zero.
     */
    private float calcRatio(double part, double total) {
        if (part <= 0 || total <= 0) {
            return 0;
        } else {
            return (float) (part / total) * MAX_PROGRESS;
        }
    }

}
