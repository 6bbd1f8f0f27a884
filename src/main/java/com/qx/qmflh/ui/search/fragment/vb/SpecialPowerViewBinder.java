/*
 * Renders a SpecialPower as a four-column grid of its right list, showing at most four entries
 * until the user expands it. onBindViewHolder builds a fresh MultiTypeAdapter whose PowerItem
 * entries are drawn by PowerItemViewBinder, resets the footer to its collapsed look and installs a
 * click listener on lookLl. toggleExpand then refills that same adapter list in place, using
 * lookLl's selected flag as the expanded state, so it depends on the adapter set during bind.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.search.fragment.vb.child.PowerItem;
import com.qx.qmflh.ui.search.fragment.vb.child.PowerItemViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SpecialPowerViewBinder extends ItemViewBinder<SpecialPower, SpecialPowerViewBinder.ViewHolder> {

    /**
     * A list and adapter are built on every bind; each holder's RecyclerView keeps those of the
     * SpecialPower it was last bound to.
     */
    private Context context;

    public SpecialPowerViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_special_power, parent, false);
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SpecialPower item) {

        // A new four-span GridLayoutManager replaces any earlier one on a recycled holder, so four
        // entries fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        // The list is filled on every bind from the SpecialPower being bound, collapsed.
        Items items = new Items();
        //默认展示四个
        if (item.getRightList().size() > 4) {
            // Example: a right list of 7 gives entries 0 to 3 here and a visible footer; a list of
            // exactly 4 falls to the else branch and shows all 4, with the footer hidden below.
            items.addAll(item.getRightList().subList(0, 4));
            holder.lookLl.setVisibility(View.VISIBLE);

        } else {
            items.addAll(item.getRightList());
        }
        // Every holder's RecyclerView gets its own adapter over the list built above.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(PowerItem.class, new
                PowerItemViewBinder(context));
        holder.recyclerView.setAdapter(adapter);
        // The selected flag, label and arrow are reset on every bind because a recycled holder may
        // still show the expanded state of an earlier SpecialPower.
        holder.lookLl.setSelected(false);
        holder.upOrDown.setText("查看更多");
        holder.arrow_iv.setImageResource(R.mipmap.icon_search_arrow_down);
        //添加查看更多点击事件
        if (item.getRightList().size() > 4) {
            holder.lookLl.setVisibility(View.VISIBLE);

        } else {
            holder.lookLl.setVisibility(View.GONE);
        }
        // The listener captures this item and holder; rebinding replaces it, so a click acts on
        // the SpecialPower last bound.
        holder.lookLl.setOnClickListener(v -> {
            toggleExpand(item, holder, v);
        });
    }

    //展开收起
    private void toggleExpand(SpecialPower specialPower,
                              ViewHolder holder, View view) {
        // These casts hold only because onBindViewHolder installed a MultiTypeAdapter over an
        // Items list; the list is changed in place and then announced with notifyDataSetChanged.
        MultiTypeAdapter adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
        Items items = (Items) adapter.getItems();

        // lookLl's selected flag is the expansion state: unselected means collapsed, so this click
        // shows the full list, for example all 7 of 7 entries.
        if (!view.isSelected()) {
            //当前状态为未选中  点击后=展开
            items.clear();
            items.addAll(specialPower.getRightList());
            holder.upOrDown.setText("收起");
            holder.arrow_iv.setImageResource(R.mipmap.icon_search_arrow_up);
            view.setSelected(true);
            adapter.notifyDataSetChanged();
        } else {
            //当前状态为选中  点击后=收起
            items.clear();

            // Collapsing repeats the bind-time rule, trimming a 7-entry list back to its first 4.
            if (specialPower.getRightList().size() > 4) {
                items.addAll(specialPower.getRightList().subList(0, 4));
            } else {
                items.addAll(specialPower.getRightList());
            }
            adapter.notifyDataSetChanged();
            holder.arrow_iv.setImageResource(R.mipmap.icon_search_arrow_down);
            holder.upOrDown.setText("查看更多");
            view.setSelected(false);
        }

        // Click tracking runs after the state change, and any Throwable from it is caught and
        // dropped so the toggle still completes.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }

    }

    /**
     * ButterKnife.bind fills these fields by id in the constructor, so they are set before
     * onBindViewHolder uses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.look_ll)
        LinearLayout lookLl;
        @BindView(R.id.upOrDown)
        TextView upOrDown;
        @BindView(R.id.arrow_iv)
        ImageView arrow_iv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
