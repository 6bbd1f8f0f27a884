/*
 * Draws one VipLegalItem as a card inside the nested grid. The first icon URL goes to the logo
 * through Glide, the name, balance and description fill the texts, and the item's type picks a
 * background image. A click opens the item's jump URL through AppRouter and then records the
 * click.
 */
package com.qx.qmflh.ui.mine.vb.child;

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
import com.qx.qmflh.R;
import com.qx.app.utils.AppRouter;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class VipLegalItemViewBinder extends ItemViewBinder<VipLegalItem, VipLegalItemViewBinder.ViewHolder> {

    private Context context;

    public VipLegalItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VipLegalItem item) {
        List<String> iconSet = item.getIconSet();
        // Only the first icon is shown; with a null or empty set the logo ImageView is not touched
        // during this bind.
        if (iconSet != null && iconSet.size() > 0) {
            String url = iconSet.get(0);
            Glide.with(context).load(url).into(holder.companyLogo);
        }
        holder.companyName.setText(item.getName());
        // An available amount of 50 shows as 余额50元.
        holder.priceValue.setText("余额" + item.getAvailableAmount() + "元");
        // The description gets a trailing >, so abc shows as abc>.
        holder.desc.setText( item.getDesc() + ">");

        // Types 0, 1 and 2 each choose a background; any other value leaves bgVipLegal with
        // whatever image it already had.
        switch (item.getType()) {
            case 0:
                holder.bgVipLegal.setImageResource(R.mipmap.bg_jd);
                break;
            case 1:
                // 加油卡
                holder.bgVipLegal.setImageResource(R.mipmap.bg_add_oil);
                break;
            case 2:
                // 视频会员
                holder.bgVipLegal.setImageResource(R.mipmap.bg_video);
                break;
            default:
                break;
        }

        // titleName and companyName both show getName.
        holder.titleName.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump URL is passed to AppRouter exactly as the item holds it, and any
                // Throwable from the tracking call that follows is swallowed.
                AppRouter.openUrl(item.getJumpUrl());
                // analytics click tracking
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable ignored) {
                }
            }
        });

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent; the RecyclerView adds the card itself.
        View root = inflater.inflate(R.layout.item_vip_legal_item, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg_vip_legal)
        ImageView bgVipLegal;
        @BindView(R.id.company_logo)
        ImageView companyLogo;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.price_value)
        TextView priceValue;
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.desc)
        TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
