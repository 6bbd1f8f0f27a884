/*
 * Draws each RightsGroupLeftItem as a row that shows its full category name and is styled by its
 * selected flag. Row clicks are passed to an optional listener together with the adapter position.
 * This class never changes selection itself: the listener's owner must update the items' flags and
 * rebind them for the highlight to move. Each click is also sent to ASMProbeHelp for view-click
 * tracking.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class RightsGroupLeftItemViewBinder extends ItemViewBinder<RightsGroupLeftItem, RightsGroupLeftItemViewBinder.ViewHolder> {
    private Context               context;
    /**
     * Stays null until setOnItemClickListener is called; until then, clicks are only tracked.
     */
    private OnItemClickListener   itemClickListener;

    public RightsGroupLeftItemViewBinder(Context context) {
        this.context = context;
    }

    private void handleItemClick(ViewHolder holder, View v) {
        if (itemClickListener != null) {
            // The position is read when the click happens, not captured at bind time, so it stays
            // correct after items move; it can be RecyclerView.NO_POSITION (-1) while the holder
            // is being removed.
            itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
        // Any Throwable from tracking is swallowed, so tracking can never break the click.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ignored) { }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                    @NonNull RightsGroupLeftItem item) {
        holder.tv.setText(item.getCategoryFullName());
        // Both branches set selected state and text color, so a recycled holder never keeps the
        // previous item's styling.
        if (item.isSelected()) {
            holder.itemView.setSelected(true);
            holder.tv.setSelected(true);
            holder.tv.setTextColor(context.getResources().getColor(R.color.color_FCEDCD));
        } else {
            holder.itemView.setSelected(false);
            holder.tv.setSelected(false);
            holder.tv.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // A new listener is set on each bind; it reads the position from the holder when clicked,
        // not from the bound item.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View root = inflater.inflate(R.layout.rights_group_left_item, parent, false);
        return new ViewHolder(root);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout relativeLayout;
        @BindView(R.id.item_text)
        TextView       tv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
