/*
 * Shows one shop per list item, with its name, address and distance in kilometres, and passes the
 * tapped shop to an ItemSelectListener. onCreateViewHolder inflates the item layout and binds its
 * views. onBindViewHolder fills them from the bean and sets a click listener on the whole item.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.app.utils.NumberUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean.ShopInfoBean;

import me.drakeet.multitype.ItemViewBinder;

public class ShopListViewBinder extends ItemViewBinder<ShopInfoBean, ShopListViewBinder.ViewHolder> {

    private ItemSelectListener itemSelectListener = null;
    private Context context;

    public ShopListViewBinder(Context context, ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
        this.context = context;
    }

    /**
     * itemSelectListener is called with no null check, so a binder built with a null listener
     * fails on the first tap. The tracking call runs afterwards in its own try block, so a failure
     * there never stops the selection.
     */
    private void onItemClick(ShopInfoBean bean, View v) {
        itemSelectListener.onItemSelected(bean);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopInfoBean bean) {
        holder.tvName.setText(bean.restaurantName);
        holder.tvAddress.setText(bean.restaurantAddress);
        // Divides by 1000 as a float. For example, a distance of 2500 gives 2.5, which
        // NumberUtils.format turns into text before "KM" is added.
        float km = bean.distance / 1000.0f;
        holder.tvDistance.setText(NumberUtils.format(km) +"KM");
        // The lambda captures this bind's bean, so a recycled item view reports the shop it is
        // showing now.
        holder.itemView.setOnClickListener(v -> onItemClick(bean, v));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_shop_info, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(ShopInfoBean bean);
    }
}
