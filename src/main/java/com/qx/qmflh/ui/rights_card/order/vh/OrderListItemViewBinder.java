/*
 * Binds one MenuOrderBean into a grid cell that shows an icon, a name and an optional count badge,
 * and opens the entry's link when tapped. onCreateViewHolder inflates the cell and the holder
 * binds its views. onBindViewHolder then sizes the cell and the icon by the style given at
 * construction, fills in the data and installs the click listener. The cell must sit in a
 * RecyclerView driven by a GridLayoutManager, because its layout params are cast to that type.
 */
package com.qx.qmflh.ui.rights_card.order.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.order.bean.MenuOrderBean;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class OrderListItemViewBinder extends ItemViewBinder<MenuOrderBean, OrderListItemViewBinder.ViewHolder> {

    //上下文参数
    private Context context;

    /**
     * Selects the sizing rules in onBindViewHolder: 1 and 2 each have their own cell width,
     * margins and icon size, while any other value leaves the cell at wrap content and the icon at
     * its inflated size.
     */
    private int style = 1;
    /**
     * 创建一个MenuOrderBean列表项的binder
     */
    public OrderListItemViewBinder(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MenuOrderBean menuOrderBean) {
        //处理layout params
        GridLayoutManager.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Reset to wrap content first, so a style other than 1 or 2 still ends with a defined
        // size.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The icon must be a direct child of a ConstraintLayout in the row layout, or this cast
        // throws.
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();

        if(style == 1) {
            layoutParams.leftMargin = ScreenUtil.dpToPx(22.0F);
            layoutParams.rightMargin = ScreenUtil.dpToPx(22.0F);
            layoutParams.bottomMargin = ScreenUtil.dpToPx(21.0F);
            // Cell width is a fixed fraction of the screen width minus 20dp, truncated to int.
            // With 1000 px left after the 20dp, style 1 gives 95 px and style 2, using 0.20140845,
            // gives 201 px.
            layoutParams.width = (int) ((ScreenUtil.getScreenWidth(context.getResources()) - ScreenUtil.dpToPx(20.0F)) * 0.09577465f);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            p.width = ScreenUtil.dpToPx(21.0F);
            p.height = ScreenUtil.dpToPx(21.0F);
        } else if(style ==2) {
            p.width = ScreenUtil.dpToPx(25.0F);
            p.height = ScreenUtil.dpToPx(25.0F);

            layoutParams.width = (int) ((ScreenUtil.getScreenWidth(context.getResources()) - ScreenUtil.dpToPx(20.0F)) * 0.20140845f);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.leftMargin = ScreenUtil.dpToPx(10.0F);
            layoutParams.bottomMargin = ScreenUtil.dpToPx(20.0F);
        }

        //设置image的大小
        holder.imageView.setLayoutParams(p);

        //更新布局参数
        holder.itemView.setLayoutParams(layoutParams);
        //数据
        holder.tvOrderName.setText(menuOrderBean.getMenuDesc());
        // Recycled holders keep the previous badge state, so a zero or negative count must hide
        // the badge explicitly; a count of 3 shows the badge with the text 3.
        if (menuOrderBean.getNewOrderCount() > 0) {
            String count = "" + menuOrderBean.getNewOrderCount();
            holder.circleTextView.setVisibility(View.VISIBLE);
            holder.circleTextView.setText(count);
        } else {
            holder.circleTextView.setVisibility(View.GONE);
        }
        Glide.with(context).load(menuOrderBean.getMenuIcon()).into(holder.imageView);
        //事件
        holder.itemView.setOnClickListener((view) -> {
            String url = menuOrderBean.getUrl();
            // Tapping an entry with no url only reaches the tracking call below.
            if (!TextUtils.isEmpty(url)) {
                //跳转链接
                AppRouter.openUrl(url);
            }
            try {
                // Tracking failures are swallowed so they never escape the click handler.
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable e) {
            }
        });
    }

    /**
     * ButterKnife的bind方法完成视图绑定到viewHolder
     */
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_order_list_item, parent, false);
        return new ViewHolder(root);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_circle)
        TextView circleTextView;

        @BindView(R.id.iv_image)
        ImageView imageView;

        @BindView(R.id.tv_order_name)
        TextView tvOrderName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
