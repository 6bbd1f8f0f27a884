package com.qx.qmflh.ui.search.empty.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One keyword chip of the recommended or history list; a tap hands the keyword on.
 */
public class HisRecViewBinder extends ItemViewBinder<String, HisRecViewBinder.ViewHolder> {

    private final OnItemClicked onItemClicked;

    public HisRecViewBinder(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_his_rec, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.keyword.setText(item);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClicked != null) {
                onItemClicked.onItemClick(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView keyword;

        ViewHolder(View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.tv_keyword);
        }
    }

    public interface OnItemClicked {
        void onItemClick(String content);
    }
}
