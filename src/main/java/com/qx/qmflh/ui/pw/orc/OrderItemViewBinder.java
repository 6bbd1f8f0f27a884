/*
 * Binds OrderItem rows for a multitype RecyclerView list. onCreateViewHolder inflates
 * item_order_item and lets ButterKnife fill the holder's four views. onBindViewHolder loads the
 * product image with Glide, writes the user rebate amount as the price, and switches the hit and
 * totalFan views by the item's gift status, filling totalFan with the gift amount when the gift
 * was used.
 */
package com.qx.qmflh.ui.pw.orc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

import me.drakeet.multitype.ItemViewBinder;

public class OrderItemViewBinder extends ItemViewBinder<OrderItem, OrderItemViewBinder.ViewHolder> {

    /**
     * Used only as the owner of the Glide request in onBindViewHolder.
     */
    private Context context;

    public OrderItemViewBinder(Context context) {
        this.context = context;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderItem item) {

        Glide.with(context).load(item.getImg()).into(holder.productLogo);
        // The double is concatenated as Java prints it, so 12.5 shows as "￥12.5" and 10 shows as
        // "￥10.0".
        holder.rightPrice.setText("￥" + item.getUserRebateAmount());
        // A null status skips the switch, and so does an unlisted status through the default case.
        // In both cases the hint views keep whatever visibility the layout or an earlier binding
        // of this recycled holder gave them.
        if(item.getGiftStatus()!=null) {
            switch (item.getGiftStatus()) {
                case "use_fail":
                    holder.totalFan.setVisibility(View.GONE);
                    holder.hit.setVisibility(View.VISIBLE);
                    break;
                case "none":
                    holder.totalFan.setVisibility(View.GONE);
                    holder.hit.setVisibility(View.GONE);
                    break;
                // totalFan is shown and hit is hidden, whatever state the recycled holder had.
                case "used":
                    holder.totalFan.setVisibility(View.VISIBLE);
                    holder.hit.setVisibility(View.GONE);
                    // Builds the text in three parts: with a giftAmount of "5", the view ends up
                    // showing "(已使用5元新人红包)".
                    holder.totalFan.setText("(已使用");
                    holder.totalFan.append(item.getGiftAmount());
                    holder.totalFan.append("元新人红包)");
                    break;
                default:
                    break;
            }
        }


    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_order_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_logo)
        RoundImageView productLogo;
        @BindView(R.id.right_price)
        TextView rightPrice;
        @BindView(R.id.hit)
        TextView hit;
        @BindView(R.id.totalFan)
        TextView totalFan;



        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
