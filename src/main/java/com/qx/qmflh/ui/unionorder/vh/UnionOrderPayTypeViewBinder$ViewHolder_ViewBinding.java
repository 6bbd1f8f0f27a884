/*
 * Binds the logo, name and check image views of a payment-type holder to its fields, and releases
 * them on unbind. Each lookup by id in the source view fails at once if the view is missing or of
 * another type.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class UnionOrderPayTypeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UnionOrderPayTypeViewBinder.ViewHolder target;

  @UiThread
  public UnionOrderPayTypeViewBinder$ViewHolder_ViewBinding(
      UnionOrderPayTypeViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.payLogo = Utils.findRequiredViewAsType(source, R.id.iv_pay_logo, "field 'payLogo'", ImageView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payType'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.pay_check, "field 'check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderPayTypeViewBinder.ViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLogo = null;
    target.payType = null;
    target.check = null;
  }
}
