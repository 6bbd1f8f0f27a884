/*
 * Binds the view with id rv, typed as RecyclerView, to the fragment's recyclerView field, and sets
 * that field back to null on unbind.
 */
package com.qx.qmflh.ui.main.recycle.head;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class HeadVipRightFragment_ViewBinding implements Unbinder {
  private HeadVipRightFragment target;

  @UiThread
  public HeadVipRightFragment_ViewBinding(HeadVipRightFragment target, View source) {
    this.target = target;

    // Throws if the source has no view with id rv or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadVipRightFragment target = this.target;
    // A second unbind throws. The target is cleared before the field, so a repeated call never
    // touches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
