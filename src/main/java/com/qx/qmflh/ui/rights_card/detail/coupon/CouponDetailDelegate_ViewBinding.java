/*
 * Butter Knife binding for the detail delegate. The constructor looks up each annotated view in
 * the inflated layout, assigns it to the delegate's field and routes the six click targets to the
 * delegate's onClick through debouncing listeners. The click-target views are also kept here, so
 * that unbind can detach their listeners after nulling the delegate's fields.
 */
package com.qx.qmflh.ui.rights_card.detail.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;

public class CouponDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private CouponDetailDelegate target;

  /**
   * These views are held only so unbind can remove their listeners; the collect view has no field
   * on the delegate.
   */
  private View rlBackView;

  private View rlMenuView;

  private View llContactView;

  private View llMyCouponView;

  private View tvBuyView;

  private View llCollectView;

  @UiThread
  public CouponDetailDelegate_ViewBinding(final CouponDetailDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing wrapper suppresses rapid repeat clicks before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'onClick'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onClick'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "field 'llMyCoupon' and method 'onClick'");
    target.llMyCoupon = Utils.castView(view, R.id.ll_my_coupon, "field 'llMyCoupon'", LinearLayout.class);
    llMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBubbleDeduct = Utils.findRequiredViewAsType(source, R.id.tv_bubble_deduct, "field 'tvBubbleDeduct'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_loading, "field 'emptyLayout'", EmptyLayout.class);
    target.imgBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'imgBackTop'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'imgCollect'", ImageView.class);
    target.llFloatRoot = Utils.findRequiredViewAsType(source, R.id.ll_float_root, "field 'llFloatRoot'", LinearLayout.class);
    target.llGoTop = Utils.findRequiredViewAsType(source, R.id.ll_go_top, "field 'llGoTop'", LinearLayout.class);
    target.llGoBottom = Utils.findRequiredViewAsType(source, R.id.ll_go_bottom, "field 'llGoBottom'", LinearLayout.class);
    // Collect gets only a listener and no delegate field, so unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.rlBack = null;
    target.rlMenu = null;
    target.tvTitle = null;
    target.rvContent = null;
    target.llContact = null;
    target.llMyCoupon = null;
    target.tvBuy = null;
    target.tvBubbleDeduct = null;
    target.emptyLayout = null;
    target.imgBackTop = null;
    target.imgCollect = null;
    target.llFloatRoot = null;
    target.llGoTop = null;
    target.llGoBottom = null;

    // Removing the listeners stops the views from routing clicks to the unbound delegate.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
  }
}
