/*
 * Binds the minus button, plus button and number field of a quantity row's holder to its fields,
 * and clears them again under ButterKnife's Unbinder contract. The constructor looks up each view
 * by id in the source view and fails if a view is missing or of the wrong type.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class UnionOrderNumViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UnionOrderNumViewBinder.ViewHolder target;

  @UiThread
  public UnionOrderNumViewBinder$ViewHolder_ViewBinding(UnionOrderNumViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.btMinus = Utils.findRequiredViewAsType(source, R.id.bt_minus, "field 'btMinus'", Button.class);
    target.btPlus = Utils.findRequiredViewAsType(source, R.id.bt_plus, "field 'btPlus'", Button.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderNumViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btMinus = null;
    target.btPlus = null;
    target.etNumber = null;
  }
}
