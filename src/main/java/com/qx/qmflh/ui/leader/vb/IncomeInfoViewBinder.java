/*
 * Renders an IncomeInfo card in a MultiType list, filling texts and click targets according to the
 * item's type. The Today and Total branches both show income and coin and attach two click
 * handlers that open app routes through AppRouter and then report the click to the tracking
 * helper. Only the Total branch shows the history award line, whose spans come from
 * buildHistoryAwardSpans.
 */
package com.qx.qmflh.ui.leader.vb;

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
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.SpanTextView;
import com.qx.app.utils.AppRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IncomeInfoViewBinder extends ItemViewBinder<IncomeInfo, IncomeInfoViewBinder.ViewHolder> {

    @NonNull
    private List<SpanTextView.SpanItem> buildHistoryAwardSpans(double historyAward) {

        List<SpanTextView.SpanItem> spanItems = new ArrayList<>();
        SpanTextView.SpanItem spanItem1 = new SpanTextView.PlainSpanItem();
        spanItem1.setText("历史公益奖励:");
        spanItems.add(spanItem1);

        SpanTextView.SpanItem spanItem2 = new SpanTextView.ClickSpanItem();
        // The exact-zero case exists because concatenating 0.0 would print "0.0元"; any other value
        // keeps the double's form, so 12.5 gives "12.5元" and 3 gives "3.0元".
        if(historyAward==0){
            spanItem2.setText("0元");
            spanItems.add(spanItem2);
        }else {
            spanItem2.setText(historyAward+ "元");
            spanItems.add(spanItem2);
        }
        return spanItems;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IncomeInfo item) {

        String type = item.getType();
        // A switch on a String throws NullPointerException when type is null; any value other than
        // "Today" or "Total" falls to default and leaves the recycled views as the previous bind
        // set them.
        switch (type) {
            case "Today":
                holder.incomeTypeName.setText("今日收益");
                // Hiding the line here matters because views are recycled and the Total branch
                // makes it visible.
                holder.historyPublicAward.setVisibility(View.GONE);
                holder.totalIncomeM.setText(String.valueOf(item.getIncome()));
                holder.totalCin.setText(String.valueOf(item.getCoin()));
                holder.publicWelfareAward.setOnClickListener(v -> {
                    // The Today and Total routes differ only in the last digit of the encoded
                    // props value, 1 in this branch and 2 in the Total branch.
                    AppRouter.openUrl("qmflh://reactNativePage?routeName=FundEarnings&props=%7B%22type%22%3A1%7D");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                });
                holder.cinWelfareAward.setOnClickListener(v -> {
                    AppRouter.openUrl("qmflh://reactNativePage?routeName=CoinEarnings&props=%7B%22type%22%3A1%7D");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                });
                break;
            case "Total":
                holder.incomeTypeName.setText("总收益");
                holder.historyPublicAward.setVisibility(View.VISIBLE);
                holder.totalIncomeM.setText(String.valueOf(item.getIncome()));
                holder.totalCin.setText(String.valueOf(item.getCoin()));
                holder.publicWelfareAward.setOnClickListener(v -> {
                    // The listeners are set again on each bind, so a row recycled from a Today
                    // card now opens the Total routes.
                    AppRouter.openUrl("qmflh://reactNativePage?routeName=FundEarnings&props=%7B%22type%22%3A2%7D");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                });
                // The span text is rebuilt on every Total bind from the current item's
                // historyPublicAward.
                holder.historyPublicAward.setText(buildHistoryAwardSpans(item.getHistoryPublicAward()),null);
                holder.cinWelfareAward.setOnClickListener(v -> {
                    AppRouter.openUrl("qmflh://reactNativePage?routeName=CoinEarnings&props=%7B%22type%22%3A2%7D");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                });
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_income_info,parent,false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_public_award)
        SpanTextView historyPublicAward;
        @BindView(R.id.income_type_name)
        TextView incomeTypeName;
        @BindView(R.id.total_income_m)
        TextView totalIncomeM;
        @BindView(R.id.total_cin)
        TextView totalCin;
        @BindView(R.id.publicWelfareAward)
        LinearLayout publicWelfareAward;
        @BindView(R.id.cinWelfareAward)
        LinearLayout cinWelfareAward;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
