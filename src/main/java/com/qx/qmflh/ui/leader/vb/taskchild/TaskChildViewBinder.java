/*
 * Fills one list row from a TaskChild for a MultiType list. onCreateViewHolder inflates
 * item_task_child, and the ViewHolder binds its three TextViews through ButterKnife.
 * onBindViewHolder then sets the description, the coin reward and the button, and a click on the
 * button opens the task's link.
 */
package com.qx.qmflh.ui.leader.vb.taskchild;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.ItemViewBinder;

public class TaskChildViewBinder extends ItemViewBinder<TaskChild, TaskChildViewBinder.ViewHolder> {

    private Context context;

    public TaskChildViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskChild item) {
        holder.taskName.setText(item.getTaskDesc());
        // Made visible on every bind, so a reused row view always shows the reward.
        holder.addCoinNum.setVisibility(View.VISIBLE);
        holder.addCoinNum.setText("+" + item.getTaskRewardCoinAmount());
        // TextUtils.isEmpty treats null and "" alike, so both get the default label.
        if (!TextUtils.isEmpty(item.getTaskAction())) {
            holder.goToCompleteTask.setText(item.getTaskAction());
        } else {
            holder.goToCompleteTask.setText("去完成");
        }
        // The listener captures this item; a recycled row is given a new listener for its new item
        // on the next bind.
        holder.goToCompleteTask.setOnClickListener(v -> {
            AppRouter.openUrl(item.getTaskLink());
            // Any Throwable from click tracking is dropped, so it cannot disturb the navigation
            // that has already run.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_task_child, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_name)
        TextView taskName;

        @BindView(R.id.add_coin_num)
        TextView addCoinNum;

        @BindView(R.id.go_to_complete_task)
        TextView goToCompleteTask;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
