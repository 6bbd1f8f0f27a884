/*
 * Turns a BuyRightBottomVideoItem into one row of a multitype list. onCreateViewHolder inflates
 * the row, and the holder fills its view fields through ButterKnife. onBindViewHolder then loads
 * the item's dynamic image with Glide, writes the like count and title, and sets a click listener
 * whose only action is a tracking call.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class BuyRightBottomVideoItemViewBinder extends ItemViewBinder<BuyRightBottomVideoItem, com.qx.qmflh.ui.buy.data_module.BuyRightBottomVideoItemViewBinder.ViewHolder> {

    /**
     * Used as the Glide request context on every bind.
     */
    private Context context;

    public BuyRightBottomVideoItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BuyRightBottomVideoItem item) {
        Glide.with(context)
                .load(item.getDynamicImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(holder.imageView);
        // The count is concatenated before the suffix, so a count of 12 shows as 12赞.
        holder.like.setText(item.getLikeCount() + "赞");
        holder.title.setText(item.getVideoTitle());

        // Set on every bind because a recycled holder still has the listener from its previous
        // item.
        holder.itemView.setOnClickListener((v) -> {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {
                // 埋点失败不影响点击
            }
        });
    }

    @NonNull
    @Override
    protected com.qx.qmflh.ui.buy.data_module.BuyRightBottomVideoItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_buy_right_bottom_video_item, parent, false);
        return new com.qx.qmflh.ui.buy.data_module.BuyRightBottomVideoItemViewBinder.ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_buy_bottom_gif)
        ImageView imageView;

        @BindView(R.id.tv_buy_bottom_title)
        TextView title;

        @BindView(R.id.tv_buy_bottom_like)
        TextView like;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
