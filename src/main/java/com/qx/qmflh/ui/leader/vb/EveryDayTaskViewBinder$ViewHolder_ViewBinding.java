/*
 * Binds the recyclerView field of EveryDayTaskViewBinder.ViewHolder to the recycler_view view
 * inside the item root, and sets it back to null on unbind. Unbind clears target first, so a
 * second call throws IllegalStateException instead of passing quietly.
 */
package com.qx.qmflh.ui.leader.vb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class EveryDayTaskViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private EveryDayTaskViewBinder.ViewHolder target;

  @UiThread
  public EveryDayTaskViewBinder$ViewHolder_ViewBinding(EveryDayTaskViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDayTaskViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
