/*
 * Binds the type label and the not-supported overlay of a recharge type row's ViewHolder by id,
 * and nulls both on unbind. Unbind may run only once.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class CouponDetailRechargeTypeItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponDetailRechargeTypeItemBinder.ViewHolder target;

  @UiThread
  public CouponDetailRechargeTypeItemBinder$ViewHolder_ViewBinding(
      CouponDetailRechargeTypeItemBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws at construction if either id is absent from the row layout or holds a view of an
    // unexpected type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlNotSupport = Utils.findRequiredViewAsType(source, R.id.rl_not_support, "field 'rlNotSupport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailRechargeTypeItemBinder.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rlNotSupport = null;
  }
}
