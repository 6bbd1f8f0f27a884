/*
 * Renders an EveryDayTask as a nested vertical RecyclerView inside one row of the outer list. Each
 * bind gives the inner view a new LinearLayoutManager and a new MultiTypeAdapter over a copy of
 * the task's items, with binders registered for TaskChild and UpGradeLevel entries.
 */
package com.qx.qmflh.ui.leader.vb;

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
import com.qx.qmflh.ui.leader.vb.taskchild.TaskChild;
import com.qx.qmflh.ui.leader.vb.taskchild.TaskChildViewBinder;
import com.qx.qmflh.ui.leader.vb.taskchild.UpGradeLevel;
import com.qx.qmflh.ui.leader.vb.taskchild.UpGradeLevelViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class EveryDayTaskViewBinder extends ItemViewBinder<EveryDayTask, EveryDayTaskViewBinder.ViewHolder> {

    private Context context;

    public EveryDayTaskViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EveryDayTask item) {

        // The layout manager and adapter are built anew on every bind, so a recycled row never
        // keeps the previous task's list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);

        // Copying into a new Items keeps the adapter's list apart from the one held by
        // EveryDayTask; if getList returns null, addAll throws NullPointerException.
        Items items = new Items();
        items.addAll(item.getList());
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        // TaskChild and UpGradeLevel are the only item classes given a binder for the inner list.
        adapter.register(TaskChild.class, new TaskChildViewBinder(context));
        adapter.register(UpGradeLevel.class, new UpGradeLevelViewBinder());

        holder.recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_every_day_task,parent,false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
