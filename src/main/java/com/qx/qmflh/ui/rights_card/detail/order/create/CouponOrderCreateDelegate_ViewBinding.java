/*
 * Connects the delegate's annotated fields to views in its layout and wires the three clickable
 * views to its onClick. The constructor looks up every id as a required view cast to the field
 * type, and keeps the clickable views so unbind can detach their listeners. unbind clears all of
 * this and may run only once.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;
import com.qx.qmflh.ui.view.RoundImageView;

public class CouponOrderCreateDelegate_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CouponOrderCreateDelegate target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View buyClickView;

  private View minusClickView;

  private View plusClickView;

  /**
   * Each description string names the field, and for clickable views the click method, for the
   * helper's message when an id is missing.
   */
  @UiThread
  public CouponOrderCreateDelegate_ViewBinding(final CouponOrderCreateDelegate target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyClickView = view;
    // The debouncing listener drops rapid repeat taps before calling the delegate's onClick, which
    // dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_loading, "field 'emptyLayout'", EmptyLayout.class);
    target.llFormContainer = Utils.findRequiredViewAsType(source, R.id.ll_form_container, "field 'llFormContainer'", LinearLayout.class);
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", RoundImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Minus and plus follow the same pattern as the buy button, and all three share onClick.
    view = Utils.findRequiredView(source, R.id.bt_minus, "field 'btMinus' and method 'onClick'");
    target.btMinus = Utils.castView(view, R.id.bt_minus, "field 'btMinus'", Button.class);
    minusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_plus, "field 'btPlus' and method 'onClick'");
    target.btPlus = Utils.castView(view, R.id.bt_plus, "field 'btPlus'", Button.class);
    plusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDeductDesc = Utils.findRequiredViewAsType(source, R.id.tv_deduct_desc, "field 'tvDeductDesc'", TextView.class);
    target.tvDeductPrice = Utils.findRequiredViewAsType(source, R.id.tv_deduct_price, "field 'tvDeductPrice'", TextView.class);
    target.groupDeduct = Utils.findRequiredViewAsType(source, R.id.group_deduct, "field 'groupDeduct'", Group.class);
    target.llDeductBox = Utils.findRequiredViewAsType(source, R.id.ll_deduct_cb_container, "field 'llDeductBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponOrderCreateDelegate target = this.target;
    // Clearing target first means a repeated call fails fast with the exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the delegate drop its view references once the layout is gone.
    target.titleBar = null;
    target.tvBuy = null;
    target.emptyLayout = null;
    target.llFormContainer = null;
    target.imgCoupon = null;
    target.tvCouponName = null;
    target.tvOldPrice = null;
    target.tvDeduct = null;
    target.tvPrice = null;
    target.btMinus = null;
    target.btPlus = null;
    target.etNumber = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.tvDeductDesc = null;
    target.tvDeductPrice = null;
    target.groupDeduct = null;
    target.llDeductBox = null;

    // Listeners are detached so the views no longer hold the delegate.
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    minusClickView.setOnClickListener(null);
    minusClickView = null;
    plusClickView.setOnClickListener(null);
    plusClickView = null;
  }
}
