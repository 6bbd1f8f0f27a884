/*
 * Renders a KingKongItem row as a horizontal list nested inside the outer list. Each bind turns
 * the item's BannerBean entries into at most four InnerKingKongItem entries. It then installs a
 * fresh MultiTypeAdapter and LinearLayoutManager on the holder's inner RecyclerView. That
 * RecyclerView comes from the main_tab_rv_kingkong_item layout when the holder is created.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.recycle.data_module.KingKongItem;
import com.qx.qmflh.ui.main.recycle.kingkong.InnerKingKongItem;
import com.qx.qmflh.ui.main.recycle.kingkong.InnerKingKongItemViewBinder;
import com.qx.qmflh.ui.main.recycle.space.KingKongRvItemSpace;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class KingKongItemViewBinder extends ItemViewBinder<KingKongItem, KingKongItemViewBinder.ViewHolder> {


    /**
     * Used both by the inner layout manager and by the InnerKingKongItemViewBinder created on
     * every bind.
     */
    private Context context;

    public KingKongItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull KingKongItem item) {
        // A new list on every bind, so a recycled holder never keeps the entries of the row it
        // showed before.
        Items items = new Items();

        List<BannerBean> list = item.getEarnMoneyList();
        if (list != null && !list.isEmpty()) {
            for (BannerBean b : list) {
                InnerKingKongItem kongItem = new InnerKingKongItem();
                kongItem.setImgUrl(b.getBannerImageUrl());
                kongItem.setTitle(b.getBannerName());
                kongItem.setSchemeUrl(b.getSchemeUrl());
                kongItem.setNeedTransfer(b.isNeedTransfer());
                kongItem.setTransferApiAddress(b.getTransferApiAddress());
                kongItem.setTransferParams(b.getTransferParams());
                kongItem.setWebUrl(b.getWebUrl());
                kongItem.setNeedVip(b.isNeedVip());
                // The size check comes before add, so the loop stops once four entries are in.
                // With six banners, entries one to four are added, and the fifth is built but
                // dropped before the break.
                if (items.size() >= 4) {
                    break;
                }
                items.add(kongItem);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(InnerKingKongItem.class, new InnerKingKongItemViewBinder(context));
        // Item decorations stay on a RecyclerView across rebinds, so adding one only when none
        // exists keeps the spacing from stacking up each time this holder is reused.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new KingKongRvItemSpace());
        }

        holder.recyclerView.setLayoutManager(layoutManager);
        // The adapter was built from the items list, so the entries collected above are what the
        // inner list shows.
        holder.recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        View view = inflater.inflate(R.layout.main_tab_rv_kingkong_item, group, false);
        return new ViewHolder(view);
    }

    /**
     * The recyclerView field is filled by ButterKnife.bind in the constructor, using the binding
     * class for this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_main_tab_knigkong_item)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
