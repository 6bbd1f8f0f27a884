/*
 * Draws a RightsGroupRightTitle as a row inflated from main_tab_bottom_right_title. The row's only
 * content is the item's title text, which is set again on every bind, so recycled rows never show
 * an old title.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class RightsTitleViewBinder extends ItemViewBinder<RightsGroupRightTitle, RightsTitleViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RightsGroupRightTitle item) {
        holder.textView.setText(item.getTitle());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_tab_bottom_right_title, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Holds the title TextView, which ButterKnife fills when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
