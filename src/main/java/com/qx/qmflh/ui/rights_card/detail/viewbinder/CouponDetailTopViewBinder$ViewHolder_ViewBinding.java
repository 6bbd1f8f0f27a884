/*
 * Connects the views of the top coupon item layout to the fields of a
 * CouponDetailTopViewBinder.ViewHolder, and clears those fields again on unbind. The constructor
 * looks up each view in the source view by resource id, checks its type and stores it on the
 * target holder. Calling unbind drops the holder and nulls every field it set, and it may be
 * called only once.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class CouponDetailTopViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponDetailTopViewBinder.ViewHolder target;

  /**
   * Expects the item's inflated root as source; a missing id or a view of the wrong class fails at
   * once, and the quoted field name goes into that error.
   */
  @UiThread
  public CouponDetailTopViewBinder$ViewHolder_ViewBinding(CouponDetailTopViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The image is looked up as RoundImageView, so the layout must declare that custom view under
    // img_coupon and not a plain ImageView.
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", RoundImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
    target.tvLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tvLimitCount'", TextView.class);
    target.btMinus = Utils.findRequiredViewAsType(source, R.id.bt_minus, "field 'btMinus'", Button.class);
    target.btPlus = Utils.findRequiredViewAsType(source, R.id.bt_plus, "field 'btPlus'", Button.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.llDeductBox = Utils.findRequiredViewAsType(source, R.id.ll_deduct_box, "field 'llDeductBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailTopViewBinder.ViewHolder target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is released before its fields are nulled, so this object keeps no link to the
    // holder after unbind.
    this.target = null;

    target.imgCoupon = null;
    target.tvCouponName = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvDeduct = null;
    target.tvLimitCount = null;
    target.btMinus = null;
    target.btPlus = null;
    target.etNumber = null;
    target.llDeductBox = null;
  }
}
