/*
 * Draws a RightsBlankItem by inflating the item_rights_group_blank layout, with no data bound into
 * it.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

public class RightsBlankItemViewBinder extends ItemViewBinder<RightsBlankItem,
        RightsBlankItemViewBinder.BlankViewHolder> {

    @NonNull
    @Override
    protected BlankViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_rights_group_blank, parent, false);
        return new BlankViewHolder(root);
    }

    /**
     * The model has no fields, so there is nothing to bind here; a recycled blank view is shown
     * exactly as it was inflated.
     */
    @Override
    protected void onBindViewHolder(@NonNull BlankViewHolder holder, @NonNull RightsBlankItem item) {

    }

    /**
     * Keeps no view references, so no ButterKnife binding is needed.
     */
    static class BlankViewHolder extends RecyclerView.ViewHolder {
        BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
