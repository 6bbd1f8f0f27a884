/*
 * Wires the thirteen views of CouponDetailRechargeContentViewBinder.ViewHolder by id from the
 * source view, and unbind drops them all. The constructor fails on the first required id that is
 * absent or, for typed lookups, of the wrong class. unbind may run once per binding.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

/**
 * Unbinder
 */
public class CouponDetailRechargeContentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponDetailRechargeContentViewBinder.ViewHolder target;

  @UiThread
  public CouponDetailRechargeContentViewBinder$ViewHolder_ViewBinding(CouponDetailRechargeContentViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // RoundImageView is checked as the view's class, so the layout's view with this id must be
    // one.
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", RoundImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.cbSlow = Utils.findRequiredViewAsType(source, R.id.cb_slow, "field 'cbSlow'", CheckBox.class);
    target.cbFast = Utils.findRequiredViewAsType(source, R.id.cb_fast, "field 'cbFast'", CheckBox.class);
    // The two line views and the block are looked up without a type check because the holder keeps
    // them as plain View.
    target.fastLine = Utils.findRequiredView(source, R.id.v_fast_line, "field 'fastLine'");
    target.slowLine = Utils.findRequiredView(source, R.id.v_slow_line, "field 'slowLine'");
    target.centerEmptyBlock = Utils.findRequiredView(source, R.id.v_empty_block, "field 'centerEmptyBlock'");
    target.tvFastTag = Utils.findRequiredViewAsType(source, R.id.tv_fast_tag, "field 'tvFastTag'", TextView.class);
    target.tvSlowTag = Utils.findRequiredViewAsType(source, R.id.tv_slow_tag, "field 'tvSlowTag'", TextView.class);
    // Both grids must be RecyclerViews; the item binder sets their layout managers and adapters
    // later.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvTypeContent = Utils.findRequiredViewAsType(source, R.id.rv_type_content, "field 'rvTypeContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailRechargeContentViewBinder.ViewHolder target = this.target;
    if (target == null) {
      // Thrown on a repeated unbind, since target is nulled the first time.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding forgets the holder first, then clears each field the constructor set;
    // accountWatched is not touched.
    this.target = null;
    target.imgCoupon = null;
    target.tvCouponName = null;
    target.etNumber = null;
    target.tvErrorMsg = null;
    target.cbSlow = null;
    target.cbFast = null;
    target.fastLine = null;
    target.slowLine = null;
    target.centerEmptyBlock = null;
    target.tvFastTag = null;
    target.tvSlowTag = null;
    target.rvContent = null;
    target.rvTypeContent = null;
  }
}
