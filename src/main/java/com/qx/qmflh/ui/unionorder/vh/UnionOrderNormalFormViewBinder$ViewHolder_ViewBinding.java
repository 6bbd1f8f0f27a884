/*
 * Binds the ViewHolder's root field to the root view as a LinearLayout and sets it back to null on
 * unbind. A missing or wrongly typed view makes the constructor fail. A second unbind throws
 * IllegalStateException, because the first one cleared the target.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class UnionOrderNormalFormViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UnionOrderNormalFormViewBinder.ViewHolder target;

  @UiThread
  public UnionOrderNormalFormViewBinder$ViewHolder_ViewBinding(UnionOrderNormalFormViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field \'root\'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderNormalFormViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
