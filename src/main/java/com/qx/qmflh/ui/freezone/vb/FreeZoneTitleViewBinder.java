/*
 * Binds FreeZoneTitle items to a title row in a multitype list and can hide that row when an
 * event-bus message arrives. Creating a holder inflates item_free_zone_title and registers the
 * binder on the bus. Binding fills the title and subtitle and remembers the holder in
 * currentHolder. When a message with code 12 arrives on the main thread, hide() collapses that
 * holder's row.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneTitle;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeZoneTitleViewBinder extends ItemViewBinder<FreeZoneTitle, FreeZoneTitleViewBinder.ViewHolder> {

    /**
     * Only the most recently bound holder is kept, so a hide message affects that single row and
     * not rows bound earlier.
     */
    private ViewHolder currentHolder;

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FreeZoneTitle item) {
        currentHolder = holder;
        // A rebind shows the row again; only a hide event for the new products collapses it.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(item.zoneTitle);
        holder.tips.setText(item.zoneSubTitle);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Registration happens on every holder creation.
        EventBusUtils.register(this);
        // The binder leaves the bus when the list leaves the window, as when its screen closes.
        EventBusUtils.registerWhileAttached(parent, this);
        View root = inflater.inflate(R.layout.item_free_zone_title, parent, false);
        return new ViewHolder(root);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide(EventMessage message) {
        // A null message or any other code leaves the row unchanged, and so does a code-12 message
        // that arrives before the first bind.
        if (message != null && message.getCode() == 12) {
            if (currentHolder != null) {
                currentHolder.itemView.setVisibility(View.GONE);
            }
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tips)
        TextView tips;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
