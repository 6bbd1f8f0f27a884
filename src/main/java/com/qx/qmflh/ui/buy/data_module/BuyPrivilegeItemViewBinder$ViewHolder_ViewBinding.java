/*
 * Binds the ScrollRecycleView with id rv into BuyPrivilegeItemViewBinder.ViewHolder and nulls it
 * on unbind. The lookup throws if the view is absent or is not a ScrollRecycleView.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.recycle.ScrollRecycleView;

public class BuyPrivilegeItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuyPrivilegeItemViewBinder.ViewHolder target;

  @UiThread
  public BuyPrivilegeItemViewBinder$ViewHolder_ViewBinding(BuyPrivilegeItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPrivilegeItemViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding releases its view only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
