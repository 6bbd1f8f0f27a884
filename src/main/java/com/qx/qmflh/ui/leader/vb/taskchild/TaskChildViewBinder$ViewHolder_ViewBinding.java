/*
 * Connects a TaskChildViewBinder.ViewHolder to its row views: the constructor looks up three views
 * by id and assigns them to the holder's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws when a view is missing or is not a TextView, so the layout must
 * contain all three ids as TextViews.
 */
package com.qx.qmflh.ui.leader.vb.taskchild;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class TaskChildViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private TaskChildViewBinder.ViewHolder holder;

    @UiThread
    public TaskChildViewBinder$ViewHolder_ViewBinding(TaskChildViewBinder.ViewHolder holder,
        View source) {
        this.holder = holder;
        holder.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", TextView.class);
        holder.addCoinNum = Utils.findRequiredViewAsType(source, R.id.add_coin_num, "field 'addCoinNum'", TextView.class);
        holder.goToCompleteTask = Utils.findRequiredViewAsType(source, R.id.go_to_complete_task, "field 'goToCompleteTask'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskChildViewBinder.ViewHolder target = this.holder;
        // A second call finds holder already null and throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        target.taskName = null;
        target.addCoinNum = null;
        target.goToCompleteTask = null;
    }
}
