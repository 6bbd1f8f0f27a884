/*
 * Binds the ViewHolder's tvDikou and tvDikouDesc fields to the tv_dikou and dikou_desc views, and
 * sets both back to null on unbind. A missing view, or one of the wrong type, makes the
 * constructor fail through Utils.findRequiredViewAsType. A second unbind throws
 * IllegalStateException because the first one cleared the target.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class UnionOrderDeductionViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UnionOrderDeductionViewBinder.ViewHolder target;

  @UiThread
  public UnionOrderDeductionViewBinder$ViewHolder_ViewBinding(UnionOrderDeductionViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field \'tvDikou\'", TextView.class);
    target.tvDikouDesc = Utils.findRequiredViewAsType(source, R.id.dikou_desc, "field \'tvDikouDesc\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderDeductionViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDikou = null;
    target.tvDikouDesc = null;
  }
}
