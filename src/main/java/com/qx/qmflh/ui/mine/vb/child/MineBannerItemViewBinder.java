/*
 * Draws one FunctionItemBean as a banner cell: Glide loads its image into the logo, the name fills
 * the text, a click opens the item's link through AppRouter, and a badge shows the item's count
 * when it is positive. Every part is set again on each bind, so a recycled holder shows only the
 * current bean.
 */
package com.qx.qmflh.ui.mine.vb.child;

import android.content.Context;
import android.text.TextUtils;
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
import com.qx.qmflh.R;
import com.qx.qmflh.ui.mine.bean.FunctionItemBean;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;

public class MineBannerItemViewBinder extends ItemViewBinder<FunctionItemBean, MineBannerItemViewBinder.ViewHolder> {

    private Context context;

    public MineBannerItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunctionItemBean functionItemBean) {
        Glide.with(context).load(functionItemBean.getImageUrl()).into(holder.bannerLogo);
        holder.bannerName.setText(functionItemBean.getFunctionName());
        // The lambda captures this bind's bean, and setting it on every bind replaces the listener
        // a recycled view had for an earlier item.
        holder.itemView.setOnClickListener(v -> {
            // TextUtils.isEmpty is true for a null link and for an empty one; in that case the
            // click is only tracked and no route is opened.
            if (TextUtils.isEmpty(functionItemBean.getFunctionLink())) {
                // analytics click tracking
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable ignored) {
                }
                return;
            }
            AppRouter.openUrl(functionItemBean.getFunctionLink());
            // Tracking runs after routing, and any Throwable from it is swallowed so a failure
            // there never breaks the click.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });
        // A count of 3 shows the badge with the text 3; a count of 0 or any negative count hides
        // it with GONE, freeing its space.
        if(functionItemBean.getCount() > 0) {
            holder.redPoint.setVisibility(View.VISIBLE);
            holder.redPoint.setText(functionItemBean.getCount() + "");
        } else {
            holder.redPoint.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_mine_banner_item, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_logo)
        ImageView bannerLogo;
        @BindView(R.id.banner_name)
        TextView bannerName;
        @BindView(R.id.tv_circle)
        TextView redPoint;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
