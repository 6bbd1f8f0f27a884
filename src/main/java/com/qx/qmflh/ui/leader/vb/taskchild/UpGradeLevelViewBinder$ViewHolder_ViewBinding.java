/*
 * Connects an UpGradeLevelViewBinder.ViewHolder to its layout. The constructor finds task_name and
 * go_to_complete_task as TextViews and add_inviti_num as a SpanTextView, and unbind sets those
 * fields back to null. A missing id, or a view of another type, makes the lookup throw while the
 * holder is being built.
 */
package com.qx.qmflh.ui.leader.vb.taskchild;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.SpanTextView;

public class UpGradeLevelViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private UpGradeLevelViewBinder.ViewHolder holder;

    @UiThread
    public UpGradeLevelViewBinder$ViewHolder_ViewBinding(UpGradeLevelViewBinder.ViewHolder holder,
        View source) {
        this.holder = holder;
        holder.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", TextView.class);
        // The add_inviti_num view must be a SpanTextView, not just any TextView.
        holder.addInvitiNum = Utils.findRequiredViewAsType(source, R.id.add_inviti_num, "field 'addInvitiNum'", SpanTextView.class);
        holder.goToCompleteTask = Utils.findRequiredViewAsType(source, R.id.go_to_complete_task, "field 'goToCompleteTask'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpGradeLevelViewBinder.ViewHolder target = this.holder;
        // Unbinding twice throws, because the first call already set holder to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        target.taskName = null;
        target.addInvitiNum = null;
        target.goToCompleteTask = null;
    }
}
