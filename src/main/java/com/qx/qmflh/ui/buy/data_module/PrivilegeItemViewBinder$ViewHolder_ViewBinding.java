/*
 * Generated view binding for the privilege holder: the constructor finds the RoundImageView with
 * id iv in the item view and stores it on the holder, and unbind clears it and the holder
 * reference.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class PrivilegeItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PrivilegeItemViewBinder.ViewHolder target;

  @UiThread
  public PrivilegeItemViewBinder$ViewHolder_ViewBinding(PrivilegeItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeItemViewBinder.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
