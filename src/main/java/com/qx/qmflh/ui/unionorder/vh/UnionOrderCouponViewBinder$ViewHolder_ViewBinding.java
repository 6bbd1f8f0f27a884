/*
 * Binds the ViewHolder's tvCoupon field to the coupon_text view and clears it on unbind.
 * Utils.findRequiredViewAsType makes the constructor fail when that view is missing or of the
 * wrong type. A second unbind throws IllegalStateException, because the first call set the target
 * to null.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class UnionOrderCouponViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UnionOrderCouponViewBinder.ViewHolder target;

  @UiThread
  public UnionOrderCouponViewBinder$ViewHolder_ViewBinding(UnionOrderCouponViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field \'tvCoupon\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderCouponViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoupon = null;
  }
}
