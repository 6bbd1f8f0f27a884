/*
 * Renders a FunctionBlockBean as a nested grid with four columns. onCreateViewHolder inflates
 * item_mine_banner. On every bind, onBindViewHolder builds a fresh list, a fresh MultiTypeAdapter
 * with MineBannerItemViewBinder registered for FunctionItemBean entries, and a new
 * GridLayoutManager. The context given to the constructor is shared by the grid layout manager and
 * every child binder.
 */
package com.qx.qmflh.ui.mine.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.mine.bean.FunctionBlockBean;
import com.qx.qmflh.ui.mine.bean.FunctionItemBean;
import com.qx.qmflh.ui.mine.vb.child.MineBannerItemViewBinder;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MineBannerViewBinder extends ItemViewBinder<FunctionBlockBean, MineBannerViewBinder.ViewHolder> {
    private Context context;

    public MineBannerViewBinder(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_mine_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunctionBlockBean item) {
        // A null or empty function list returns before the view is touched, so a recycled holder
        // keeps the adapter and layout manager it was last given.
        if (item.getFunctionList() == null || item.getFunctionList().isEmpty()) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        // addAll copies the element references into a new list, so the adapter does not hold the
        // bean's own list object.
        ArrayList<Object> nlist = new Items();
        nlist.addAll(item.getFunctionList());
        MultiTypeAdapter adapter = new MultiTypeAdapter(nlist);
        adapter.register(FunctionItemBean.class,new MineBannerItemViewBinder(context));

        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
