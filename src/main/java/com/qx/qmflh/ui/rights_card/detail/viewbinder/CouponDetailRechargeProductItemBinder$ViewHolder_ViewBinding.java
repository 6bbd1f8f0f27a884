/*
 * Fills the seven view fields of a recharge product row's ViewHolder by looking each one up by id
 * in the row view, and clears them again on unbind. The constructor must run before any field is
 * read, and unbind may run only once.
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

public class CouponDetailRechargeProductItemBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; once it is null, the binding counts as cleared.
   */
  private CouponDetailRechargeProductItemBinder.ViewHolder target;

  @UiThread
  public CouponDetailRechargeProductItemBinder$ViewHolder_ViewBinding(
      CouponDetailRechargeProductItemBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message, so a layout mismatch fails at bind time rather than later.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFaceUnit = Utils.findRequiredViewAsType(source, R.id.tv_face_unit, "field 'tvFaceUnit'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.rlItemContainer = Utils.findRequiredViewAsType(source, R.id.rl_item_container, "field 'rlItemContainer'", RelativeLayout.class);
    target.rlNotSupport = Utils.findRequiredViewAsType(source, R.id.rl_not_support, "field 'rlNotSupport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailRechargeProductItemBinder.ViewHolder target = this.target;
    // A second call fails here because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvFaceUnit = null;
    target.tvOldPrice = null;
    target.rlItemContainer = null;
    target.rlNotSupport = null;
  }
}
